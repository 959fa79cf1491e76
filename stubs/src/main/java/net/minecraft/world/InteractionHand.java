// Stand-in for Minecraft's InteractionHand (Mojang names).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
