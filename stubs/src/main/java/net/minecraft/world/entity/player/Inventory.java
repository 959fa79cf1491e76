// Stand-in for Minecraft's Inventory (Mojang names): 36 item stacks, slots 0-8 the hotbar, one selected.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    private int selected;

    public Inventory() {
        Arrays.fill(items, new ItemStack(null));
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /** The launcher's way to fill a slot. */
    public void put(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }
}
