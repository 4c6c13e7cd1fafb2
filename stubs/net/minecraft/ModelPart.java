// Stands in for Minecraft's ModelPart: the part baked from a model layer.
package net.minecraft;

public record ModelPart(class_2960 layer) {
}
