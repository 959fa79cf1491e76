/*
 * Logs a single startup message when the mod initializes and exposes the shared logger that the
 * client code also uses for toggle events.
 */
package com.privanex.stunslam;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StunSlamMod implements ModInitializer {
    public static final String MOD_ID = "stunslam";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("StunSlam initialized.");
    }
}
