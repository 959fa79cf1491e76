// Stand-in for Minecraft's axe item (Fabric names).
package net.minecraft;

public class class_1743 extends class_1792 {
    public class_1743(String name) {
        super(name);
    }
}
