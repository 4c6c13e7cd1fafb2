/*
 * Sets the tiny's attack target each tick while it is tamed, its owner is alive and it is not
 * sitting. A locked target kept by TinyMeEntity takes priority over everything else and is
 * released only when it dies, vanishes or leaves the owner bubble. Without a lock, a held target
 * is kept until it becomes invalid, and only an empty target slot lets the scan cooldown run and a
 * new search happen.
 */
package talnetor.tinyme.entity.ai;

import talnetor.tinyme.entity.TinyMeEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1588;

/**
 * Selects an attack target ("guardian mode"): prefers the owner's attacker,
 * then the hostile the owner is attacking, then the closest visible hostile nearby.
 * Honors locked targets (target mode).
 */
public final class TinyMeGuardTargetGoal extends class_1352 {
    private static final int SCAN_COOLDOWN_TICKS = 10;

    private final TinyMeEntity entity;
    private int scanCooldown;

    public TinyMeGuardTargetGoal(TinyMeEntity entity) {
        this.entity = entity;
        // Claims only the target control, so it can run alongside movement goals such as following
        // and melee.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        var owner = entity.method_35057();
        return entity.method_6181() && owner != null && owner.method_5805() && !entity.method_24345();
    }

    @Override
    public boolean method_6266() {
        return method_6264();
    }

    @Override
    public void method_6268() {
        var owner = entity.method_35057();
        if (owner == null || !owner.method_5805() || entity.method_24345()) {
            entity.method_5980(null);
            return;
        }

        // If a target is locked (target mode), keep it while it is alive and inside the owner bubble.
        if (entity.hasLockedTarget()) {
            var locked = entity.getLockedTargetEntity();
            // A dead, missing or out-of-bubble lock is cleared together with the target, and the
            // tick ends without scanning.
            if (locked == null || !locked.method_5805() || !entity.isWithinOwnerBubbleXZ(locked)) {
                entity.clearLockedTarget();
                entity.method_5980(null);
                return;
            }
            // The locked target is reassigned only when something else has replaced it.
            if (entity.method_5968() != locked) {
                entity.method_5980(locked);
            }
            return;
        }

        // Keep current target if still valid.
        var current = entity.method_5968();
        if (current != null) {
            // A held target is dropped when it is dead, not a hostile mob, or outside the bubble;
            // either way the tick ends without scanning.
            if (!current.method_5805()
                    || !(current instanceof class_1588)
                    || !entity.isWithinOwnerBubbleXZ(current)) {
                entity.method_5980(null);
            }
            return;
        }

        // The cooldown only counts down while there is no target. Since it is reset to 10 at each
        // scan, an idle tiny scans every 11th tick.
        if (scanCooldown > 0) {
            scanCooldown -= 1;
            return;
        }
        scanCooldown = SCAN_COOLDOWN_TICKS;

        var attacker = owner.method_6065();
        if (attacker instanceof class_1588 hostile && hostile.method_5805() && entity.isWithinOwnerBubbleXZ(hostile)) {
            entity.method_5980(hostile);
            return;
        }

        attacker = owner.method_6052();
        if (attacker instanceof class_1588 hostile && hostile.method_5805() && entity.isWithinOwnerBubbleXZ(hostile)) {
            entity.method_5980(hostile);
            return;
        }

        class_1588 best = null;
        double bestDistSq = Double.MAX_VALUE;
        var world = entity.method_73183();
        // The owner's box is grown 10 blocks horizontally and 8 vertically; the bubble check below
        // still filters the results.
        var box = owner.method_5829().method_1009(10.0, 8.0, 10.0);
        for (var mob : world.method_8390(class_1588.class, box, mob -> mob.method_5805())) {
            if (!entity.isWithinOwnerBubbleXZ(mob)) continue;
            // A mob qualifies if either the owner or the tiny can see it.
            if (!owner.method_6057(mob) && !entity.method_6057(mob)) continue;
            // Distance is horizontal and measured from the owner; for example, a mob 3 east and 4
            // north scores 25 and beats one 6 blocks away, which scores 36.
            double dx = mob.method_23317() - owner.method_23317();
            double dz = mob.method_23321() - owner.method_23321();
            double distSq = dx * dx + dz * dz;
            if (distSq < bestDistSq) {
                bestDistSq = distSq;
                best = mob;
            }
        }

        if (best != null) entity.method_5980(best);
    }
}
