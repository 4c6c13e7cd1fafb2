// Stands in for Minecraft's BlockState: only solid ground and air exist.
package net.minecraft;

public final class class_2680 {
    static final class_2680 SOLID = new class_2680(true);
    static final class_2680 AIR = new class_2680(false);

    private final boolean solid;

    private class_2680(boolean solid) {
        this.solid = solid;
    }

    public boolean method_26212(class_1937 world, class_2338 pos) {
        return solid;
    }

    public boolean method_26215() {
        return !solid;
    }
}
