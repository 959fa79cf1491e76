// Stand-in for Minecraft's client (Mojang names): the player, the game mode and the connection.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    /** Null until the player is in a world. */
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }
}
