// Stand-in for Minecraft's entity (Fabric names): a named thing in the world.
package net.minecraft;

public class class_1297 {
    private final String name;

    public class_1297(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
