// Stand-in for Minecraft's KeyMapping (Mojang names): a key binding that queues the presses of its key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.ResourceLocation;
import standin.Key;

public class KeyMapping extends Key {
    public KeyMapping(String name, InputConstants.Type type, int code, Category category) {
        super(code);
    }

    public boolean consumeClick() {
        return takeClick();
    }

    public static final class Category {
        private Category() {
        }

        public static Category register(ResourceLocation id) {
            return new Category();
        }
    }
}
