// Stands in for Minecraft's Vec3d.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1020(class_243 other) {
        return new class_243(field_1352 - other.field_1352, field_1351 - other.field_1351, field_1350 - other.field_1350);
    }

    public class_243 method_1029() {
        double length = Math.sqrt(method_1026(this));
        return length < 1.0E-5 ? new class_243(0, 0, 0) : new class_243(field_1352 / length, field_1351 / length, field_1350 / length);
    }

    public double method_1026(class_243 other) {
        return field_1352 * other.field_1352 + field_1351 * other.field_1351 + field_1350 * other.field_1350;
    }

    public class_243 method_1036(class_243 other) {
        return new class_243(field_1351 * other.field_1350 - field_1350 * other.field_1351,
                field_1350 * other.field_1352 - field_1352 * other.field_1350,
                field_1352 * other.field_1351 - field_1351 * other.field_1352);
    }
}
