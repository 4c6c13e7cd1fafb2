// Stands in for Minecraft's FluidState: the stand-in world holds no fluids.
package net.minecraft;

public final class class_3610 {
    static final class_3610 EMPTY = new class_3610();

    public boolean method_15769() {
        return this == EMPTY;
    }
}
