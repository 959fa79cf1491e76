package com.privanex.stunslam.forge;

import com.privanex.stunslam.StunSlamCore;
import com.privanex.stunslam.compat.Compat;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/**
 * Hooks StunSlam into Forge entirely through reflection. It handles both the
 * EventBus 6 and EventBus 7 listener APIs, auto-detecting which is present at
 * runtime.
 *
 * <p>Every event method and type is resolved by name at registration time. A
 * failure here surfaces once, in {@link StunSlamForge}, where it is logged
 * instead of crashing the game.</p>
 */
final class ForgeClientHooks {
    private static final String REGISTER_KEY_MAPPINGS_EVENT = "net.minecraftforge.client.event.RegisterKeyMappingsEvent";
    private static final String CLIENT_TICK_POST_EVENT = "net.minecraftforge.event.TickEvent$ClientTickEvent$Post";
    private static final String FML_CONTEXT = "net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext";

    private static KeyMapping toggleKey;

    private ForgeClientHooks() {
    }

    /**
     * Any exception thrown here propagates to the caller, so nothing is half-registered silently.
     */
    static void register() throws ReflectiveOperationException {
        // Compat builds the key mapping for the running version.
        toggleKey = Compat.createKeyMapping(StunSlamCore.KEY_NAME, StunSlamCore.DEFAULT_KEY,
                StunSlamCore.MOD_ID, StunSlamCore.CATEGORY_PATH, StunSlamCore.LEGACY_CATEGORY);

        // Errors are logged inside the listener so a failed key registration leaves the tick
        // listener running.
        Consumer<Object> onRegisterKeyMappings = event -> {
            try {
                // The method is looked up on the event's runtime class, so either bus version's
                // event type works.
                event.getClass().getMethod("register", KeyMapping.class).invoke(event, toggleKey);
            } catch (Throwable t) {
                StunSlamCore.LOGGER.error("StunSlam could not register its key mapping", t);
            }
        };

        // The core tick runs before the null check, so it runs on every tick, even without a
        // client instance.
        Consumer<Object> onClientTick = event -> {
            StunSlamCore.onClientTick();

            Minecraft client = Minecraft.getInstance();
            if (client == null) {
                return;
            }
            // consumeClick drains queued presses one at a time, so two presses in one tick toggle
            // twice and end where they started.
            while (toggleKey.consumeClick()) {
                StunSlamCore.toggle(client);
            }
        };

        // These throw ClassNotFoundException on versions without these events, aborting
        // registration before any listener is added.
        Class<?> registerEvent = Class.forName(REGISTER_KEY_MAPPINGS_EVENT);
        Class<?> tickEvent = Class.forName(CLIENT_TICK_POST_EVENT);

        if (isEventBus7()) {
            addListenerEb7(registerEvent, onRegisterKeyMappings);
            addListenerEb7(tickEvent, onClientTick);
            StunSlamCore.LOGGER.info("StunSlam hooked into Forge (EventBus 7).");
        } else {
            // On EventBus 6 the key mapping event is delivered on the mod bus and the tick event
            // on the Forge bus.
            addListenerEb6(modEventBusEb6(), registerEvent, onRegisterKeyMappings);
            addListenerEb6(forgeEventBusEb6(), tickEvent, onClientTick);
            StunSlamCore.LOGGER.info("StunSlam hooked into Forge (EventBus 6).");
        }
    }

    /** Whether EventBus 7 is present. */
    private static boolean isEventBus7() {
        try {
            Class.forName("net.minecraftforge.eventbus.api.bus.EventBus");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** EventBus 7: a static {@code BUS} field, falling back to {@code SpecificEvent.getBus(BusGroup)}. */
    private static void addListenerEb7(Class<?> eventClass, Consumer<Object> listener)
            throws ReflectiveOperationException {
        Class<?> eventBusClass = Class.forName("net.minecraftforge.eventbus.api.bus.EventBus");
        Method addListener = eventBusClass.getMethod("addListener", Consumer.class);

        Object bus = null;
        try {
            bus = eventClass.getField("BUS").get(null);
        } catch (NoSuchFieldException ignored) {
        }

        // Also reached when BUS exists but holds null.
        if (bus == null) {
            // No static bus: look it up from the mod bus group.
            Class<?> busGroupClass = Class.forName("net.minecraftforge.eventbus.api.bus.BusGroup");
            Object modBusGroup = fmlContextClass().getMethod("getModBusGroup").invoke(fmlContext());
            // getBus is static, hence the null receiver.
            bus = eventClass.getMethod("getBus", busGroupClass).invoke(null, modBusGroup);
        }
        addListener.invoke(bus, listener);
    }

    /** EventBus 6: {@code bus.addListener(EventPriority, boolean, Class, Consumer)}. */
    private static void addListenerEb6(Object bus, Class<?> eventClass, Consumer<Object> listener)
            throws ReflectiveOperationException {
        Class<?> iEventBus = Class.forName("net.minecraftforge.eventbus.api.IEventBus");
        Class<?> priorityClass = Class.forName("net.minecraftforge.eventbus.api.EventPriority");
        // The raw cast is needed because Enum.valueOf rejects a Class<?> argument.
        Object normal = Enum.valueOf((Class) priorityClass, "NORMAL");
        Method addListener = iEventBus.getMethod("addListener", priorityClass, boolean.class, Class.class, Consumer.class);
        // false means the listener does not receive cancelled events.
        addListener.invoke(bus, normal, false, eventClass, listener);
    }

    /** The mod event bus, where {@code RegisterKeyMappingsEvent} is delivered (EventBus 6). */
    private static Object modEventBusEb6() throws ReflectiveOperationException {
        return fmlContextClass().getMethod("getModEventBus").invoke(fmlContext());
    }

    private static Object forgeEventBusEb6() throws ReflectiveOperationException {
        return Class.forName("net.minecraftforge.common.MinecraftForge").getField("EVENT_BUS").get(null);
    }

    private static Class<?> fmlContextClass() throws ClassNotFoundException {
        return Class.forName(FML_CONTEXT);
    }

    private static Object fmlContext() throws ReflectiveOperationException {
        return fmlContextClass().getMethod("get").invoke(null);
    }
}
