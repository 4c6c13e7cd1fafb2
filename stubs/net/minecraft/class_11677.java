// Stands in for Minecraft's equipment model set: the armour model built from a layer.
package net.minecraft;

import java.util.function.Function;

public record class_11677<M>(M model) {
    public static <M> class_11677<M> method_72961(class_2960 layer, Function<class_2960, ModelPart> loader, Function<ModelPart, M> factory) {
        return new class_11677<>(factory.apply(loader.apply(layer)));
    }
}
