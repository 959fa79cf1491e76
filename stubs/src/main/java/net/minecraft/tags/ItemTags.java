// Stand-in for Minecraft's ItemTags (Mojang names): the axes tag.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    public static final Set<Item> AXES = Set.of(Items.IRON_AXE, Items.DIAMOND_AXE);
}
