// Stands in for Minecraft's FireworkRocketEntity.
package net.minecraft;

public class class_1671 extends class_1297 {
    private final class_1799 stack;

    public class_1671(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(null, world);
        method_5814(x, y, z);
        this.stack = stack.method_7972();
    }

    public class_1799 method_7495() {
        return stack;
    }
}
