// Stand-in for NeoForge's RegisterKeyMappingsEvent: hands key mappings to the game.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import standin.Key;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) {
        Key.register(key);
    }
}
