// Stand-in for Forge's RegisterKeyMappingsEvent (EventBus 7): hands key mappings to the game.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import standin.Key;

public final class RegisterKeyMappingsEvent {
    public static EventBus<RegisterKeyMappingsEvent> getBus(BusGroup group) {
        return group.bus(RegisterKeyMappingsEvent.class);
    }

    public void register(KeyMapping key) {
        Key.register(key);
    }
}
