package com.privanex.stunslam.mixin;

import com.privanex.stunslam.StunSlamCore;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The attack hook: a left-click attack the core takes over as its combo never reaches vanilla.
 */
@Mixin(MultiPlayerGameMode.class)
public class MultiPlayerGameModeMixin {

    @Inject(method = "attack", at = @At("HEAD"), cancellable = true)
    private void stunslam$onAttack(Player player, Entity target, CallbackInfo ci) {
        if (StunSlamCore.onAttack(target)) ci.cancel();
    }
}
