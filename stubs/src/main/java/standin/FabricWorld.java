// Stand-in host: the player in a world, in Fabric's runtime names.
package standin;

import java.util.Map;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.class_9362;

final class FabricWorld implements Launcher.World {
    private static final Map<String, class_1792> ITEMS = Map.of("iron_axe", new class_1743("iron_axe"),
            "diamond_axe", new class_1743("diamond_axe"), "mace", new class_9362(), "diamond_sword", new class_1792("diamond_sword"));
    private final class_310 client = class_310.method_1551();

    FabricWorld() {
        client.field_1724 = new class_746();
        client.field_1761 = new class_636();
    }

    @Override
    public void give(int slot, String item) {
        if (!ITEMS.containsKey(item)) throw new IllegalArgumentException("Unknown item: " + item);
        client.field_1724.method_31548().put(slot, new class_1799(ITEMS.get(item)));
    }

    @Override
    public void select(int slot) {
        client.field_1724.method_31548().method_61496(slot);
    }

    @Override
    public void attack(String name, boolean living) {
        client.field_1761.method_2918(client.field_1724, living ? new class_1309(name) : new class_1297(name));
    }
}
