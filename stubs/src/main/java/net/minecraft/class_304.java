// Stand-in for Minecraft's key binding (Fabric names): queues the presses of its key.
package net.minecraft;

import standin.Key;

public class class_304 extends Key {
    public class_304(String name, class_3675.class_307 type, int code, class_11900 category) {
        super(code);
    }

    public boolean method_1436() {
        return takeClick();
    }

    public static final class class_11900 {
        private class_11900() {
        }

        public static class_11900 method_74698(class_2960 id) {
            return new class_11900();
        }
    }
}
