// Stand-in for Minecraft's client player (Fabric names): records action-bar messages and swings.
package net.minecraft;

import standin.Launcher;

public class class_746 extends class_1657 {
    public void method_7353(class_2561 message, boolean actionBar) {
        Launcher.saw((actionBar ? "action bar: " : "chat: ") + message.getString());
    }

    public void method_6104(class_1268 hand) {
        Launcher.saw("swing");
    }
}
