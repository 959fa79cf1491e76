// Stand-in for Minecraft's Component (Mojang names): text built from parts. Styles are the
// renderer's, which the stand-in does not have, so they are taken and not kept.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final StringBuilder text;

    private Component(String text) {
        this.text = new StringBuilder(text);
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting style) {
        return this;
    }

    public Component append(Component part) {
        text.append(part.text);
        return this;
    }

    public String getString() {
        return text.toString();
    }
}
