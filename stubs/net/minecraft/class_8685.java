// Stands in for Minecraft's SkinTextures: the body texture and the arm model.
package net.minecraft;

public record class_8685(SkinAsset comp_1626, class_7920 comp_1629) {
}
