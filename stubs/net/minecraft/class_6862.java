// Stands in for Minecraft's TagKey, holding its members directly.
package net.minecraft;

import java.util.Set;

public record class_6862<T>(Set<T> values) {
}
