// Stands in for Minecraft's ItemStack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
        // Only food becomes a default component here, while Minecraft stacks carry all of the
        // item's defaults, such as max stack size.
        if (item != null && item.food != null) components.put(class_9334.field_50075, item.food);
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_31574(class_1792 other) {
        return !method_7960() && item == other;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return !method_7960() && tag.values().contains(item);
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        if (this != field_8037) this.count = count;
    }

    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    public int method_7914() {
        return item == null ? 64 : item.maxCount;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = method_7972();
        split.method_7939(taken);
        method_7934(taken);
        return split;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) components.get(type);
    }

    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + class_7923.field_41178.method_10221(item);
    }
}
