// Stands in for Minecraft's HitResult: what the crosshair is on.
package net.minecraft;

public abstract class HitResult {
}
