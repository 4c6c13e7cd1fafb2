// Stands in for Minecraft's WriteView: the written values are kept in a map.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_11372 {
    public final Map<String, Object> values = new HashMap<>();

    public void method_71465(String key, int value) {
        values.put(key, value);
    }

    public void method_71466(String key, long value) {
        values.put(key, value);
    }

    public void method_71469(String key, String value) {
        values.put(key, value);
    }

    public void method_71472(String key, boolean value) {
        values.put(key, value);
    }
}
