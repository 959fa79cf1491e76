package com.privanex.stunslam.forge;

import com.privanex.stunslam.StunSlamCore;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Forge entry point. The mod is client-only, so its client hooks are installed
 * only on the physical client. A failure to hook into a particular
 * Forge/Minecraft version is caught and logged rather than allowed to crash
 * the game.
 */
@Mod("stunslam")
public class StunSlamForge {
    public StunSlamForge() {
        StunSlamCore.LOGGER.info("StunSlam (Forge) initializing.");
        // On a server the client-only hooks are never installed.
        if (!FMLEnvironment.dist.isClient()) {
            StunSlamCore.LOGGER.info("StunSlam is a client-only mod; nothing to do on the server.");
            return;
        }
        try {
            ForgeClientHooks.register();
        } catch (Throwable t) {
            StunSlamCore.LOGGER.error("StunSlam could not hook into Forge on this version; the mod will be inactive.", t);
        }
    }
}
