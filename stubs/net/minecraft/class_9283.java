// Stands in for Minecraft's FireworkExplosion.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntList;

public record class_9283(class_9283.class_1782 shape, IntList colors, IntList fadeColors, boolean hasTrail, boolean hasTwinkle) {
    public enum class_1782 {
        field_7976
    }
}
