// Stand-in for Minecraft's LocalPlayer (Mojang names): records action-bar messages and swings.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import standin.Launcher;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;

    public LocalPlayer(ClientPacketListener connection) {
        this.connection = connection;
    }

    /**
     * Only records it; Minecraft's LocalPlayer also animates the arm and sends the server a swing
     * packet.
     */
    public void swing(InteractionHand hand) {
        Launcher.saw("swing");
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        Launcher.saw((actionBar ? "action bar: " : "chat: ") + message.getString());
    }
}
