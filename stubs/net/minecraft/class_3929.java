// Stands in for Minecraft's HandledScreens: the screen factory registered for each handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, Factory<?, ?>> FACTORIES = new HashMap<>();

    public static <M extends class_1703, U extends class_465<M>> void method_17542(class_3917<? extends M> type, Factory<M, U> factory) {
        FACTORIES.put(type, factory);
    }

    // What the client does when a handler opens: build the screen registered for its type.
    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_465<M> open(M handler, class_1661 inventory, class_2561 title) {
        // Unregistered types throw here; Minecraft logs a warning instead.
        return ((Factory<M, ?>) FACTORIES.get(handler.method_17358())).create(handler, inventory, title);
    }

    public interface Factory<M extends class_1703, U extends class_465<M>> {
        U create(M handler, class_1661 inventory, class_2561 title);
    }
}
