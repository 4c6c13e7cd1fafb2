// Stands in for Minecraft's PlayerEntityModel.
package net.minecraft;

public record class_591(ModelPart part, boolean slim) {
}
