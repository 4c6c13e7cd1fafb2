/*
 * Chases whatever target the tiny already has and strikes it when within 2.8 blocks and off
 * cooldown; this goal never picks targets. Starting and continuing share isValidTarget, which
 * requires a living target, a tiny that is not sitting, and a target inside the owner bubble. The
 * cooldown is zeroed on start, and navigation is stopped when the goal ends.
 */
package talnetor.tinyme.entity.ai;

import talnetor.tinyme.entity.TinyMeEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_3489;

/**
 * Lightweight melee approach for TinyMe while attacking.
 * Respects pet bubble constraints.
 */
public final class TinyMeMeleeGoal extends class_1352 {
    private static final double MELEE_RANGE_BLOCKS = 2.8;
    /**
     * Squared so it compares directly with squared distance: 2.8² = 7.84.
     */
    private static final double MELEE_RANGE_SQ = MELEE_RANGE_BLOCKS * MELEE_RANGE_BLOCKS;
    private static final int ATTACK_INTERVAL_SWORD_TICKS = 15;
    private static final int ATTACK_INTERVAL_NO_SWORD_TICKS = 20;

    private final TinyMeEntity mob;
    private final double speed;
    private int attackCooldownTicks;

    public TinyMeMeleeGoal(TinyMeEntity mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        return isValidTarget();
    }

    @Override
    public boolean method_6266() {
        return isValidTarget();
    }

    private boolean isValidTarget() {
        var target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        if (mob.method_24345()) return false;
        return mob.isWithinOwnerBubbleXZ(target);
    }

    @Override
    public void method_6269() {
        attackCooldownTicks = 0;
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        var target = mob.method_5968();
        if (target == null) return;

        mob.method_5988().method_6226(target, 30.0f, 30.0f);
        // Look and path update every tick, even during cooldown, so the tiny keeps closing in
        // between swings.
        mob.method_5942().method_6335(target, speed);

        if (attackCooldownTicks > 0) {
            attackCooldownTicks -= 1;
            return;
        }

        // Out of range the cooldown stays at 0, so the strike lands on the first tick the target
        // comes within reach.
        if (mob.method_5858(target) <= MELEE_RANGE_SQ) {
            mob.tryAttack(target);
            boolean hasSword = !mob.method_6047().method_7960()
                    && mob.method_6047().method_31573(class_3489.field_42611);
            // A main-hand item in the sword item tag gives 15 ticks between swings; any other item
            // or an empty hand gives 20.
            attackCooldownTicks = hasSword ? ATTACK_INTERVAL_SWORD_TICKS : ATTACK_INTERVAL_NO_SWORD_TICKS;
        }
    }
}
