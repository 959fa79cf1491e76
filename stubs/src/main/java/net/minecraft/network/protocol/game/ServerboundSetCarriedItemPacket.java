// Stand-in for Minecraft's ServerboundSetCarriedItemPacket (Mojang names): the selected hotbar slot.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundSetCarriedItemPacket(int slot) implements Packet<Object> {
}
