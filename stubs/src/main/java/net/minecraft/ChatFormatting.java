// Stand-in for Minecraft's ChatFormatting (Mojang names): the colours the mod uses.
package net.minecraft;

public enum ChatFormatting { GREEN, RED }
