// Stand-in for Minecraft's Items (Mojang names): the axes, the mace and a sword.
package net.minecraft.world.item;

public final class Items {
    public static final Item IRON_AXE = new Item("iron_axe");
    public static final Item DIAMOND_AXE = new Item("diamond_axe");
    public static final Item MACE = new Item("mace");
    public static final Item DIAMOND_SWORD = new Item("diamond_sword");
}
