// Stand-in for Minecraft's text (Fabric names): text built from parts. Styles are the renderer's,
// which the stand-in does not have, so they are taken and not kept.
package net.minecraft;

public class class_2561 {
    private final StringBuilder text;

    private class_2561(String text) {
        this.text = new StringBuilder(text);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_27692(class_124 style) {
        return this;
    }

    public class_2561 method_10852(class_2561 part) {
        text.append(part.text);
        return this;
    }

    public String getString() {
        return text.toString();
    }
}
