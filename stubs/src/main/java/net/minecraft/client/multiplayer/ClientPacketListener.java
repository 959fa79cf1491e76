// Stand-in for Minecraft's ClientPacketListener (Mojang names): records each packet sent.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.Packet;
import standin.Launcher;

public class ClientPacketListener {
    public void send(Packet<?> packet) {
        Launcher.saw("packet: " + packet);
    }
}
