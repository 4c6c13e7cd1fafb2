// Stands in for Minecraft's HandledScreen: a screen over a screen handler, centred by its background size.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25267, field_25268, field_25269, field_25270;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (width - field_2792) / 2;
        field_2800 = (height - field_2779) / 2;
    }

    public void method_37432() {
    }

    protected abstract void method_2388(class_332 context, int mouseX, int mouseY);

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    // One frame: the background, then the foreground.
    public void render(class_332 context) {
        method_2389(context, 0.0F, 0, 0);
        method_2388(context, 0, 0);
    }
}
