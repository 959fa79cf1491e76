// Stand-in for Minecraft's LivingEntity (Mojang names).
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public LivingEntity(String name) {
        super(name);
    }
}
