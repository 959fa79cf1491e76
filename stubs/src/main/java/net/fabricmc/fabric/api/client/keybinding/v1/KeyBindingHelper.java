// Stand-in for Fabric API's KeyBindingHelper: hands a key binding to the game.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import standin.Key;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 key) {
        return Key.register(key);
    }
}
