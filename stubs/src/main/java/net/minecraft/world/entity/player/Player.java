// Stand-in for Minecraft's Player (Mojang names): a living entity with an inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player() {
        super("player");
    }

    public Inventory getInventory() {
        return inventory;
    }
}
