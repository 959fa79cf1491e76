// Stand-in host: the player in a world, in Mojang's names (Forge and NeoForge).
package standin;

import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

final class MojangWorld implements Launcher.World {
    /**
     * Only these four items can be given here, unlike the game, whose item registry holds every
     * item.
     */
    private static final Map<String, Item> ITEMS = Map.of("iron_axe", Items.IRON_AXE, "diamond_axe", Items.DIAMOND_AXE,
            "mace", Items.MACE, "diamond_sword", Items.DIAMOND_SWORD);
    private final Minecraft client = Minecraft.getInstance();

    MojangWorld() {
        client.player = new LocalPlayer(new ClientPacketListener());
        client.gameMode = new MultiPlayerGameMode();
    }

    @Override
    public void give(int slot, String item) {
        if (!ITEMS.containsKey(item)) throw new IllegalArgumentException("Unknown item: " + item);
        client.player.getInventory().put(slot, new ItemStack(ITEMS.get(item)));
    }

    @Override
    public void select(int slot) {
        client.player.getInventory().setSelectedSlot(slot);
    }

    @Override
    public void attack(String name, boolean living) {
        client.gameMode.attack(client.player, living ? new LivingEntity(name) : new Entity(name));
    }
}
