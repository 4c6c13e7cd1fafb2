// Stands in for Minecraft's ChickenEntity.
package net.minecraft;

public class class_1428 extends class_1296 {
    public class_1428(class_1299<? extends class_1428> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) {
        // Minecraft returns a baby chicken here.
        return null;
    }
}
