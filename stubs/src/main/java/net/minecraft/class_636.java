// Stand-in for Minecraft's client interaction manager (Fabric names): the attack call, with its
// mixin injections.
package net.minecraft;

import standin.Launcher;
import standin.Mixins;

public class class_636 {
    public void method_2918(class_1657 player, class_1297 target) {
        if (Mixins.cancelled(class_636.class, "method_2918", player, target)) return;
        class_1661 inventory = player.method_31548();
        Launcher.saw("attack: " + target + " with " + inventory.method_5438(inventory.method_67532()));
    }
}
