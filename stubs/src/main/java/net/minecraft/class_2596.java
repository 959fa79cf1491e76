// Stand-in for Minecraft's packet (Fabric names).
package net.minecraft;

public interface class_2596<T> {
}
