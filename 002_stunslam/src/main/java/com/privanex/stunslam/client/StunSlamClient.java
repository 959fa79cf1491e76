/*
 * Registers a toggle key and a per-tick handler, and runs an axe-then-mace combo whenever the
 * mixin hands it an attack target. The static flags are read by that mixin: enabled flips on each
 * key press, performing is true only while performStunSlam makes its own calls, and cooldown
 * counts down once per client tick after each combo. performStunSlam finds both items in the
 * hotbar, selects each in turn, calls method_2918 on the target with it, then reselects the slot
 * that was held before.
 */
package com.privanex.stunslam.client;

import com.privanex.stunslam.StunSlamMod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2868;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.class_9362;

import org.lwjgl.glfw.GLFW;

public class StunSlamClient implements ClientModInitializer {
    private static class_304 toggleKey;
    private static boolean enabled = false;
    /**
     * Guards against re-entry: the calls to method_2918 inside performStunSlam pass through the
     * mixin, which returns early while this is true instead of starting another combo.
     */
    private static boolean performing = false;
    private static int cooldown = 0;
    /**
     * Measured in client ticks, because it is decremented once at the end of each tick.
     */
    private static final int COMBO_COOLDOWN_TICKS = 10;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isPerforming() {
        return performing;
    }

    public static boolean isOnCooldown() {
        return cooldown > 0;
    }

    @Override
    public void onInitializeClient() {
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.stunslam.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                class_304.class_11900.method_74698(class_2960.method_60655("stunslam", "general"))
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Decrements only while positive, so the value stops at zero.
            if (cooldown > 0) cooldown--;

            // The loop drains every press queued since the last tick, so two presses in one tick
            // flip enabled twice and leave it unchanged.
            while (toggleKey.method_1436()) {
                enabled = !enabled;
                // The action-bar message needs a player, but the log line below is written either
                // way.
                if (client.field_1724 != null) {
                    class_2561 msg = class_2561.method_43470("StunSlam: ")
                            .method_10852(enabled
                                    ? class_2561.method_43470("ON").method_27692(class_124.field_1060)
                                    : class_2561.method_43470("OFF").method_27692(class_124.field_1061));
                    client.field_1724.method_7353(msg, true); // action bar
                }
                StunSlamMod.LOGGER.info("StunSlam toggled: {}", enabled);
            }
        });
    }

    public static void performStunSlam(class_1297 target) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        class_634 networkHandler = client.method_1562();
        class_636 interactionManager = client.field_1761;

        // If any client part is missing, the method returns before the flags or the cooldown
        // change.
        if (player == null || networkHandler == null || interactionManager == null) return;

        class_1661 inv = player.method_31548();

        // Each lookup returns the lowest matching hotbar index, so with axes in slots 2 and 5 the
        // combo uses slot 2.
        int axeSlot = findHotbarSlot(inv, true);
        int maceSlot = findHotbarSlot(inv, false);

        // When either item is missing, no slot changes and no cooldown is set, so the next
        // intercepted attack tries again and shows this message again.
        if (axeSlot < 0 || maceSlot < 0) {
            String missing = (axeSlot < 0 && maceSlot < 0) ? "no axe and no mace"
                    : (axeSlot < 0) ? "no axe" : "no mace";
            player.method_7353(
                    class_2561.method_43470("StunSlam: " + missing + " in your hotbar")
                            .method_27692(class_124.field_1061),
                    true
            );
            return;
        }

        performing = true;
        try {
            // Saved before any switch so the last step can reselect it.
            int original = inv.method_67532();

            // The local selection and the slot packet are both set before each attack call, so the
            // call runs with that slot held.
            inv.method_61496(axeSlot);
            networkHandler.method_52787(new class_2868(axeSlot));
            interactionManager.method_2918(player, target);
            player.method_6104(class_1268.field_5808);

            inv.method_61496(maceSlot);
            networkHandler.method_52787(new class_2868(maceSlot));
            interactionManager.method_2918(player, target);
            player.method_6104(class_1268.field_5808);

            inv.method_61496(original);
            networkHandler.method_52787(new class_2868(original));
        } finally {
            // Runs even if a call throws, so performing cannot stay true and leave the mixin
            // passing every call through.
            performing = false;
            cooldown = COMBO_COOLDOWN_TICKS;
        }
    }

    /**
     * Scans hotbar indices 0 to 8, skipping empty stacks, and returns the first slot whose item
     * matches the type checked for the axe flag, or -1 when none does.
     */
    private static int findHotbarSlot(class_1661 inv, boolean axe) {
        for (int i = 0; i < 9; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;

            if (axe && stack.method_7909() instanceof class_1743) return i;
            if (!axe && stack.method_7909() instanceof class_9362) return i;
        }
        return -1;
    }
}
