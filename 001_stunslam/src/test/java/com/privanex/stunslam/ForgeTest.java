package com.privanex.stunslam;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.privanex.stunslam.forge.StunSlamForge;

import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.Test;

/** The jobs under Forge, and the core's rules they rest on. */
class ForgeTest extends LoaderTest {
    @Override
    String loader() {
        return "forge";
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

    @Test
    void dedicatedServerRegistersNothing() {
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new StunSlamForge();
        FMLEnvironment.dist = Dist.CLIENT;
        assertEquals(1, run("press J", "tick").size());
    }
}
