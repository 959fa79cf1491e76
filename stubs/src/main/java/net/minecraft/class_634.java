// Stand-in for Minecraft's client network handler (Fabric names): records each packet sent.
package net.minecraft;

import standin.Launcher;

public class class_634 {
    public void method_52787(class_2596<?> packet) {
        Launcher.saw("packet: " + packet);
    }
}
