/*
 * Hooks the start of method_2918 on class_636. When the combo is enabled, not already running, off
 * cooldown and aimed at a class_1309 target, it runs performStunSlam instead and cancels the
 * original call.
 */
package com.privanex.stunslam.mixin;

import com.privanex.stunslam.client.StunSlamClient;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {

    @Inject(method = "method_2918", at = @At("HEAD"), cancellable = true)
    private void stunslam$autoCombo(class_1657 player, class_1297 target, CallbackInfo ci) {
        if (!StunSlamClient.isEnabled()) return;
        if (StunSlamClient.isPerforming()) return;
        if (StunSlamClient.isOnCooldown()) return;
        if (!(target instanceof class_1309)) return;

        StunSlamClient.performStunSlam(target);
        // This cancels the original call even when performStunSlam returned early because an item
        // or client part was missing.
        ci.cancel();
    }
}
