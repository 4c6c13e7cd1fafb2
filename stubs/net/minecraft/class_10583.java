// Stands in for Minecraft's LazyEntityReference.
package net.minecraft;

import java.util.UUID;

public final class class_10583<T> {
    private final UUID uuid;

    private class_10583(UUID uuid) {
        this.uuid = uuid;
    }

    public static <T> class_10583<T> method_73300(UUID uuid) {
        return new class_10583<>(uuid);
    }

    public UUID method_66263() {
        return uuid;
    }

    public boolean method_66256(class_1297 entity) {
        return uuid.equals(entity.method_5667());
    }
}
