// Stand-in for Minecraft's Entity (Mojang names): a named thing in the world.
package net.minecraft.world.entity;

public class Entity {
    private final String name;

    public Entity(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
