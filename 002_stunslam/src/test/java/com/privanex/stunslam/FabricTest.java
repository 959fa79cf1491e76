package com.privanex.stunslam;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.privanex.stunslam.client.StunSlamClient;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Launcher;

/** The jobs under Fabric, booted through the stand-in launcher, and the rules they rest on. */
class FabricTest {
    static final List<String> COMBO = List.of(
            "packet: class_2868[slot=2]", "attack: zombie with iron_axe", "swing",
            "packet: class_2868[slot=5]", "attack: zombie with mace", "swing",
            "packet: class_2868[slot=0]");

    private static Launcher game;

    @BeforeAll
    static void boot() throws Exception {
        game = Launcher.boot("fabric", Path.of("target/classes"));
    }

    static List<String> run(String... commands) {
        return Stream.of(commands).flatMap(command -> game.run(command).stream()).toList();
    }

    /** On, out of cooldown, holding a sword in slot 0, with the axe in slot 2 and the mace in slot 5. */
    static void ready() {
        if (!StunSlamClient.isEnabled()) run("press J", "tick");
        run("tick 10", "give 0 diamond_sword", "give 2 iron_axe", "give 5 mace", "select 0");
    }

    @Test
    void toggleKeyFlipsTheModWithANotice() {
        String now = StunSlamClient.isEnabled() ? "OFF" : "ON";
        String then = StunSlamClient.isEnabled() ? "ON" : "OFF";
        assertEquals(List.of("action bar: StunSlam: " + now), run("press J", "tick"));
        assertEquals(List.of("action bar: StunSlam: " + then), run("press J", "tick"));
    }

    @Test
    void attackOnALivingEntityBecomesTheCombo() {
        ready();
        assertEquals(COMBO, run("attack mob zombie"));
    }

    @Test
    void clicksPassThroughDuringCooldownOffOrOnAThing() {
        ready();
        run("attack mob zombie");
        // The slot held before is back, and the 10 ticks of cooldown let the click's own attack through.
        assertEquals(List.of("attack: zombie with diamond_sword"), run("tick 9", "attack mob zombie"));
        assertEquals(COMBO, run("tick", "attack mob zombie"));
        assertEquals(List.of("attack: boat with diamond_sword"), run("tick 10", "attack object boat"));
        run("press J", "tick");
        assertEquals(List.of("attack: zombie with diamond_sword"), run("attack mob zombie"));
    }

    @Test
    void missingAxeOrMaceWarnsWithoutAttacking() {
        ready();
        assertEquals(List.of("action bar: StunSlam: no mace in your hotbar"), run("give 5 diamond_sword", "attack mob zombie"));
        // Only the hotbar counts.
        assertEquals(List.of("action bar: StunSlam: no axe and no mace in your hotbar"),
                run("give 2 diamond_sword", "give 20 iron_axe", "attack mob zombie"));
        assertEquals(List.of("action bar: StunSlam: no axe in your hotbar"), run("give 5 mace", "attack mob zombie"));
        // A warning starts no cooldown.
        assertEquals(COMBO, run("give 2 iron_axe", "attack mob zombie"));
    }
}
