// Stands in for Minecraft's skin texture asset: the texture id.
package net.minecraft;

public record SkinAsset(class_2960 comp_3627) {
}
