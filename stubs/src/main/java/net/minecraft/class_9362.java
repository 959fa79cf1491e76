// Stand-in for Minecraft's mace item (Fabric names).
package net.minecraft;

public class class_9362 extends class_1792 {
    public class_9362() {
        super("mace");
    }
}
