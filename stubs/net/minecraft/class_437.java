// Stands in for Minecraft's Screen: a title, a size and the widgets added on init.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected int width;
    protected int height;
    public final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    // What the client does when the screen is shown: size it, then init it.
    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = new class_327();
        this.width = width;
        this.height = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <W extends class_4185> W method_37063(W widget) {
        children.add(widget);
        return widget;
    }
}
