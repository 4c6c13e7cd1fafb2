// Stands in for Minecraft's EntityType.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    private final class_4049<T> factory;
    final class_4048 dimensions;

    private class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static final class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private class_4048 dimensions = new class_4048(0.6F, 1.8F);

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is ignored in this stub, unlike Minecraft, whose builder keeps it for
         * the built type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.dimensions = new class_4048(width, height);
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, dimensions);
        }
    }
}
