// Stand-in for Minecraft's Packet (Mojang names).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
