/*
 * Connects the shared core to NeoForge on the client. The constructor builds the toggle key
 * mapping through the compat helper, registers it when the mod bus fires the key-mapping event,
 * and adds a post-tick listener on the game bus. Each tick runs the core's own tick logic first,
 * then handles pending presses of the key.
 */
package com.privanex.stunslam.neoforge;

import com.privanex.stunslam.StunSlamCore;
import com.privanex.stunslam.compat.Compat;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Neoforge mod class for StunSlam (client-side only).
 */
@Mod(value = "stunslam", dist = Dist.CLIENT)
public class StunSlamNeoForge{
    /**
     * Static so the tick and registration listeners can reach it; assigned in the constructor
     * before either listener is added.
     */
    private static KeyMapping toggleKey;
    public StunSlamNeoForge(IEventBus modBus) {
        StunSlamCore.LOGGER.info("StunSlam (NeoForge) initializing.");

        // Create keybind
        toggleKey = Compat.createKeyMapping(
                StunSlamCore.KEY_NAME,
                StunSlamCore.DEFAULT_KEY,
                StunSlamCore.MOD_ID,
                StunSlamCore.CATEGORY_PATH,
                StunSlamCore.LEGACY_CATEGORY
        );

        // Keybind registration (NeoForge event)
        modBus.addListener(RegisterKeyMappingsEvent.class,
                event-> event.register(toggleKey));

        // Client Tick
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class,
                event -> onClientTick()
        );

        StunSlamCore.LOGGER.info("StunSlam hooked into NeoForge.");
    }

    // Tick handler and key handler
    private static void onClientTick() {
        // Runs before the null check, so the core ticks even when no client instance is returned.
        StunSlamCore.onClientTick();
        Minecraft client = Minecraft.getInstance();

        if (client == null) return;

        // Each buffered press toggles once, so two presses caught in one tick toggle twice and
        // leave the state unchanged.
        while (toggleKey.consumeClick()) {
            StunSlamCore.toggle(client);
        }
    }
};
