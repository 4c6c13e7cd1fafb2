// Stands in for Minecraft's DefaultSkinHelper: Steve, and a default skin chosen from a UUID.
package net.minecraft;

import java.util.UUID;

public final class class_1068 {
    private static final class_8685 STEVE = skin("steve", class_7920.WIDE);
    private static final class_8685[] DEFAULTS = {
            STEVE, skin("alex", class_7920.field_41122), skin("noor", class_7920.field_41122), skin("zuri", class_7920.WIDE)
    };

    private static class_8685 skin(String name, class_7920 model) {
        return new class_8685(new SkinAsset(class_2960.method_60656("textures/entity/player/" + name + ".png")), model);
    }

    public static class_8685 method_62620() {
        return STEVE;
    }

    /**
     * Picks from four skins only; Minecraft's default skin list is longer.
     */
    public static class_8685 method_4648(UUID uuid) {
        return DEFAULTS[Math.floorMod(uuid.hashCode(), DEFAULTS.length)];
    }
}
