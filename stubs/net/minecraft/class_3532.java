// Stands in for Minecraft's MathHelper.
package net.minecraft;

public final class class_3532 {
    public static int method_15386(float value) {
        return (int) Math.ceil(value);
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
