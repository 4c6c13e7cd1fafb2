// Stands in for Minecraft's MinecraftClient: one shared client with its world, crosshair target and interaction manager.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687 = new class_638();
    public HitResult field_1765;
    public class_636 field_1761;
    private final ItemModels itemModels = new ItemModels();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public ItemModels method_65386() {
        return itemModels;
    }
}
