package talnetor.tinyme.entity.ai;

import talnetor.tinyme.entity.TinyMeEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;

/**
 * Now and then walks to a random spot within WANDER_RANGE blocks, never while sitting or with a
 * target.
 */
public final class TinyMeWanderGoal extends class_1352 {
    /**
     * One start in 60 ticks on average, so an idle tiny moves about every 3 seconds.
     */
    private static final int START_CHANCE = 60;
    private static final double WANDER_RANGE = 10.0;

    private final TinyMeEntity entity;
    private final double speed;
    private double targetX;
    private double targetZ;

    public TinyMeWanderGoal(TinyMeEntity entity, double speed) {
        this.entity = entity;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (entity.method_24345() || entity.method_5968() != null) return false;
        if (entity.method_59922().method_43048(START_CHANCE) != 0) return false;
        // Each offset lies in [-10, 10): a roll of 0.75 gives 0.5 * 10, so +5 on x.
        targetX = entity.method_23317() + (entity.method_59922().method_43058() * 2.0 - 1.0) * WANDER_RANGE;
        targetZ = entity.method_23321() + (entity.method_59922().method_43058() * 2.0 - 1.0) * WANDER_RANGE;
        return true;
    }

    @Override
    public boolean method_6266() {
        // Stops as soon as the tiny sits or gets a target, even mid-walk.
        return !entity.method_24345() && entity.method_5968() == null && entity.method_5942().method_23966();
    }

    @Override
    public void method_6269() {
        // The current y is kept; only x and z come from the roll.
        entity.method_5942().method_6337(targetX, entity.method_23318(), targetZ, speed);
    }
}
