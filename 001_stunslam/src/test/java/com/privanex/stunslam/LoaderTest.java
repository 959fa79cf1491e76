package com.privanex.stunslam;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Launcher;

/** The jobs under one loader, booted through the stand-in launcher (one JVM a test class). */
abstract class LoaderTest {
    static final List<String> COMBO = List.of(
            "packet: ServerboundSetCarriedItemPacket[slot=2]", "attack: zombie with iron_axe", "swing",
            "packet: ServerboundSetCarriedItemPacket[slot=5]", "attack: zombie with mace", "swing",
            "packet: ServerboundSetCarriedItemPacket[slot=0]");

    private static Launcher game;

    abstract String loader();

    @BeforeEach
    void boot() throws Exception {
        if (game == null) game = Launcher.boot(loader(), Path.of("target/classes"));
    }

    static List<String> run(String... commands) {
        return Stream.of(commands).flatMap(command -> game.run(command).stream()).toList();
    }

    /** On, out of cooldown, holding a sword in slot 0, with the axe in slot 2 and the mace in slot 5. */
    static void ready() {
        if (!StunSlamCore.isEnabled()) run("press J", "tick");
        run("tick 10", "give 0 diamond_sword", "give 2 iron_axe", "give 5 mace", "select 0");
    }

    @Test
    void toggleKeyFlipsTheModWithANotice() {
        String now = StunSlamCore.isEnabled() ? "OFF" : "ON";
        String then = StunSlamCore.isEnabled() ? "ON" : "OFF";
        assertEquals(List.of("action bar: StunSlam: " + now), run("press J", "tick"));
        assertEquals(List.of("action bar: StunSlam: " + then), run("press J", "tick"));
    }

    @Test
    void attackOnALivingEntityBecomesTheCombo() {
        ready();
        assertEquals(COMBO, run("attack mob zombie"));
    }
}
