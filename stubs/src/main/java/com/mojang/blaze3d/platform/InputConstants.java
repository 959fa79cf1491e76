// Stand-in for Minecraft's InputConstants (Mojang names): reads a key's name into its type and GLFW code.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public final class InputConstants {
    public enum Type { KEYSYM }

    public record Key(Type getType, int getValue) {
    }

    /** "key.keyboard.<letter>" gives the keyboard type and that letter's GLFW code. */
    public static Key getKey(String name) {
        String letter = name.startsWith("key.keyboard.") ? name.substring(13) : "";
        if (!letter.matches("[a-z]")) throw new IllegalArgumentException("Unknown key name: " + name);
        return new Key(Type.KEYSYM, GLFW.GLFW_KEY_A + letter.charAt(0) - 'a');
    }
}
