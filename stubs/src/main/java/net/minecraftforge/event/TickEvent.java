// Stand-in for Forge's TickEvent (EventBus 7): the end of each client tick, on its static bus.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public class TickEvent {
    public static class ClientTickEvent {
        public static final class Post {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}
