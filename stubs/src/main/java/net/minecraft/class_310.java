// Stand-in for Minecraft's client (Fabric names): the player, the interaction manager and the
// network handler.
package net.minecraft;

public class class_310 {
    private static final class_310 instance = new class_310();
    private final class_634 networkHandler = new class_634();

    /** Null until the player is in a world. */
    public class_746 field_1724;
    public class_636 field_1761;

    public static class_310 method_1551() {
        return instance;
    }

    public class_634 method_1562() {
        return field_1724 == null ? null : networkHandler;
    }
}
