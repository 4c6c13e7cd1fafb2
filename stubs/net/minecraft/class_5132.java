// Stands in for Minecraft's DefaultAttributeContainer, with the defaults registered per entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_5132 {
    public static final Map<class_1299<?>, class_5132> REGISTERED = new HashMap<>();

    final Map<class_1320, Double> baseValues;

    private class_5132(Map<class_1320, Double> baseValues) {
        this.baseValues = baseValues;
    }

    public static final class class_5133 {
        private final Map<class_1320, Double> baseValues = new LinkedHashMap<>();

        public class_5133 method_26868(class_1320 attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        public class_5132 build() {
            return new class_5132(new LinkedHashMap<>(baseValues));
        }
    }
}
