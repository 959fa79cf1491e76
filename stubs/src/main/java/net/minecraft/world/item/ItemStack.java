// Stand-in for Minecraft's ItemStack (Mojang names): one item, or none.
package net.minecraft.world.item;

import java.util.Set;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Only a null item is empty here; Minecraft also treats air or a zero count as empty.
     */
    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Set<Item> tag) {
        return tag.contains(item);
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty hand" : item.toString();
    }
}
