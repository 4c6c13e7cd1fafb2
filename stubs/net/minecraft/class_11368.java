// Stands in for Minecraft's ReadView: reads from the map a write view filled.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

public class class_11368 {
    final Map<String, Object> values;

    public class_11368(Map<String, Object> values) {
        this.values = values;
    }

    public int method_71424(String key, int fallback) {
        return values.get(key) instanceof Integer value ? value : fallback;
    }

    public long method_71425(String key, long fallback) {
        return values.get(key) instanceof Long value ? value : fallback;
    }

    public boolean method_71433(String key, boolean fallback) {
        return values.get(key) instanceof Boolean value ? value : fallback;
    }

    public Optional<String> method_71441(String key) {
        return values.get(key) instanceof String value ? Optional.of(value) : Optional.empty();
    }
}
