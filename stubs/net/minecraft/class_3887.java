// Stands in for Minecraft's FeatureRenderer.
package net.minecraft;

public abstract class class_3887<S, M> {
    protected class_3887(class_3883<S, M> context) {
    }

    public abstract void method_4199(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle, float limbDistance);
}
