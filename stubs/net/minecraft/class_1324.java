// Stands in for Minecraft's EntityAttributeInstance.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final double baseValue;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(double baseValue) {
        this.baseValue = baseValue;
    }

    public class_1322 method_6199(class_2960 id) {
        return modifiers.get(id);
    }

    public void method_6200(class_2960 id) {
        modifiers.remove(id);
    }

    public double method_6201() {
        return baseValue;
    }

    public void method_26837(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied: " + modifier.id());
        }
    }

    /**
     * Every modifier is added flat and nothing is clamped, unlike Minecraft, which applies each
     * operation and the attribute's bounds.
     */
    public double method_6194() {
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) value += modifier.value();
        return value;
    }
}
