// Stands in for Minecraft's EntityRendererFactory and its context.
package net.minecraft;

import java.util.function.Function;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_927<T, ?, ?> create(class_5618 context);

    class class_5618 {
        private final class_10197 equipmentRenderer = new class_10197();

        /**
         * Any layer gives a new part here, unlike Minecraft, which throws for a layer that has no
         * model.
         */
        public ModelPart method_32167(class_2960 layer) {
            return new ModelPart(layer);
        }

        public Function<class_2960, ModelPart> method_32170() {
            return ModelPart::new;
        }

        public class_10197 method_64072() {
            return equipmentRenderer;
        }
    }
}
