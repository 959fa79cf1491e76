// Stand-in for Minecraft's MultiPlayerGameMode (Mojang names): the attack call, with its mixin injections.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import standin.Launcher;
import standin.Mixins;

public class MultiPlayerGameMode {
    public void attack(Player player, Entity target) {
        if (Mixins.cancelled(MultiPlayerGameMode.class, "attack", player, target)) return;
        Inventory inventory = player.getInventory();
        Launcher.saw("attack: " + target + " with " + inventory.getItem(inventory.getSelectedSlot()));
    }
}
