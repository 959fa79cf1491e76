// Stand-in for Minecraft's player inventory (Fabric names): 36 item stacks, slots 0-8 the hotbar,
// one selected.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] items = new class_1799[36];
    private int selected;

    public class_1661() {
        Arrays.fill(items, new class_1799(null));
    }

    public class_1799 method_5438(int slot) {
        return items[slot];
    }

    /** The launcher's way to fill a slot. */
    public void put(int slot, class_1799 stack) {
        items[slot] = stack;
    }

    public int method_67532() {
        return selected;
    }

    public void method_61496(int slot) {
        selected = slot;
    }
}
