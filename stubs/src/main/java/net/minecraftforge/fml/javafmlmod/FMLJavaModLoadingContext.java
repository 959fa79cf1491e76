// Stand-in for Forge's FMLJavaModLoadingContext: the loading mod's bus group.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
    private final BusGroup modBusGroup = new BusGroup();

    /**
     * Gives one shared context here; Forge gives the context of the mod currently loading.
     */
    public static FMLJavaModLoadingContext get() {
        return context;
    }

    public BusGroup getModBusGroup() {
        return modBusGroup;
    }
}
