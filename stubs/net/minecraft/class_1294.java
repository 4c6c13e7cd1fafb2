// Stands in for Minecraft's StatusEffects.
package net.minecraft;

public final class class_1294 {
    public static final class_2960 field_5904 = class_2960.method_60656("speed");
    public static final class_2960 field_5913 = class_2960.method_60656("jump_boost");
}
