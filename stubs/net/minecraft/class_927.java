// Stands in for Minecraft's MobEntityRenderer, with LivingEntityRenderer and EntityRenderer folded in.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_927<T extends class_1297, S extends class_10055, M> implements class_3883<S, M> {
    private static final int FULL_LIGHT = 0xF000F0;

    private final List<class_3887<S, M>> features = new ArrayList<>();
    protected M field_4737;

    protected class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        this.field_4737 = model;
    }

    protected final void method_4046(class_3887<S, M> feature) {
        features.add(feature);
    }

    public abstract S method_55269();

    // The stand-in has no camera, so the label check gets a distance of 0.
    public void method_62355(T entity, S state, float tickDelta) {
        state.field_53453 = 1.0F;
        state.label = method_4071(entity, 0.0D) ? method_62426(entity) : null;
    }

    public abstract class_2960 method_3885(S state);

    public void method_4054(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        queue.models.add(field_4737);
        queue.textures.add(method_3885(state));
        if (method_62483(state)) {
            // Features always get full light here, not the entity's light.
            for (class_3887<S, M> feature : features) feature.method_4199(matrices, queue, FULL_LIGHT, state, 0.0F, 0.0F);
        }
        if (state.label != null) queue.labels.add(state.label);
    }

    protected boolean method_62483(S state) {
        return true;
    }

    protected boolean method_4071(T entity, double distanceSq) {
        return false;
    }

    protected class_2561 method_62426(T entity) {
        // Null here; Minecraft returns the entity's display name.
        return null;
    }

    // What one frame does for an entity: build its state, fill it, render it.
    public S renderOnce(T entity, class_11659 queue) {
        S state = method_55269();
        method_62355(entity, state, 1.0F);
        method_4054(state, new class_4587(), queue, new class_12075());
        return state;
    }
}
