// Stands in for Minecraft's item model manager; the stand-in renders no item models.
package net.minecraft;

public class ItemModels {
}
