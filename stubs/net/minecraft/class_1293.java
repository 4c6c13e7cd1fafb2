// Stands in for Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    private final class_2960 effect;
    private int duration;
    private final int amplifier;

    /**
     * Unlike Minecraft, the three display flags are discarded here.
     */
    public class_1293(class_2960 effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_2960 getEffect() {
        return effect;
    }

    public int method_5578() {
        return amplifier;
    }

    boolean tickDown() {
        return --duration > 0;
    }
}
