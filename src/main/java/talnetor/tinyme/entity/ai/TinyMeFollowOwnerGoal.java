/*
 * Keeps a tamed tiny near its owner on the server side. It paths toward the owner beyond about
 * 3.16 blocks, halts a moving tiny within 3 blocks, and teleports it to an open spot 2 to 4 blocks
 * from the owner once it is more than 14 blocks away. The continue check reuses the start check,
 * so a locked target, OP mode or sitting ends following at once. A per-goal counter spaces
 * teleports out, and each spot must pass findValidFeetPos, a collision test and the world border.
 */
package talnetor.tinyme.entity.ai;

import talnetor.tinyme.entity.TinyMeEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

/**
 * Keeps the tiny close to its owner, teleporting it back when it falls too far behind.
 */
public final class TinyMeFollowOwnerGoal extends class_1352 {
    /**
     * Squared radii let the tick compare against squared distance without a square root; 3² = 9
     * and 14² = 196.
     */
    private static final double COMFORT_RADIUS_SQ = 3.0 * 3.0;
    private static final double MAX_DISTANCE_SQ = 14.0 * 14.0;
    /**
     * Set only after a successful teleport, so a failed search is retried on the very next tick.
     */
    private static final int TELEPORT_COOLDOWN_TICKS = 15;
    private static final int TELEPORT_ATTEMPTS = 14;
    private static final double TELEPORT_MIN_RADIUS = 2.0;
    private static final double TELEPORT_MAX_RADIUS = 4.0;

    private final TinyMeEntity entity;
    private final double speed;
    private int teleportCooldown;

    public TinyMeFollowOwnerGoal(TinyMeEntity entity, double speed) {
        this.entity = entity;
        this.speed = speed;
        // Claims only movement control, so goals that need other controls can run alongside it.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        // Following is decided only on the server; the client side never starts it.
        if (entity.method_73183().method_8608()) return false;
        if (entity.isOpMode()) return false;
        if (entity.hasLockedTarget()) return false;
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
        if (owner == null || entity.method_24345()) {
            entity.method_5942().method_6340();
            return;
        }

        // The counter is decremented before the distance checks, so it also runs down while the
        // tiny walks.
        if (teleportCooldown > 0) teleportCooldown -= 1;

        double distSq = entity.method_5858(owner);

        // Too far away: teleport near the owner.
        if (distSq > MAX_DISTANCE_SQ) {
            tryTeleportNearOwner(new class_243(owner.method_23317(), owner.method_23318(), owner.method_23321()));
            return;
        }

        boolean moving = entity.method_5942().method_23966();

        // Stop when close enough.
        if (moving && distSq <= COMFORT_RADIUS_SQ) {
            entity.method_5942().method_6340();
            return;
        }

        // Relax path updates to avoid pathfinding spam.
        if (distSq > 10.0 && (!moving || (entity.field_6012 % 10) == 0)) {
            // A path is requested only beyond 10 squared (about 3.16 blocks). While the tiny is
            // already moving, a new path is only requested on ticks whose age is a multiple of 10,
            // for example ages 10, 20 and 30. An idle tiny between 3 and 3.16 blocks away stays
            // put.
            entity.method_5942().method_6335(owner, speed);
        }
    }

    private void tryTeleportNearOwner(class_243 ownerPos) {
        if (teleportCooldown > 0) return;
        if (!(entity.method_73183() instanceof class_3218 world)) return;

        // The search is skipped when the owner's own block lies outside the world border.
        if (!world.method_8621().method_11952(class_2338.method_49638(ownerPos))) return;

        for (int i = 0; i < TELEPORT_ATTEMPTS; i++) {
            // The angle is uniform over a full turn, and the radius is lerped between 2 and 4 by a
            // random fraction; for example, a fraction of 0.25 gives 2 + 0.25 × 2 = 2.5 blocks.
            double angle = (Math.PI * 2.0) * entity.method_59922().method_43058();
            double radius = class_3532.method_16436(entity.method_59922().method_43058(), TELEPORT_MIN_RADIUS, TELEPORT_MAX_RADIUS);
            double x = ownerPos.field_1352 + Math.cos(angle) * radius;
            double z = ownerPos.field_1350 + Math.sin(angle) * radius;

            var base = class_2338.method_49637(x, ownerPos.field_1351, z);
            var feet = findValidFeetPos(world, base);
            if (feet == null) continue;

            // Centres the tiny on the block horizontally while keeping its feet at the block's
            // bottom.
            double tx = feet.method_10263() + 0.5;
            double ty = feet.method_10264();
            double tz = feet.method_10260() + 0.5;

            // The hitbox for the tiny's current pose, placed at the spot, must not collide with
            // anything.
            var box = entity.method_18377(entity.method_18376()).method_30231(tx, ty, tz);
            if (!world.method_8587(entity, box)) continue;
            if (!world.method_8621().method_11952(feet)) continue;

            // The teleport call can still refuse, in which case the next attempt runs. After 14
            // misses the method returns with the cooldown untouched.
            if (entity.method_6082(tx, ty, tz, false)) {
                teleportCooldown = TELEPORT_COOLDOWN_TICKS;
                entity.method_5942().method_6340();
                return;
            }
        }
    }

    private static class_2338 findValidFeetPos(class_3218 world, class_2338 base) {
        // Heights are tried from two above to two below the candidate, so the highest valid spot
        // wins.
        int[] dys = new int[] { 2, 1, 0, -1, -2 };
        for (int dy : dys) {
            var feet = base.method_10086(dy);
            var head = feet.method_10084();
            if (!world.method_24794(feet) || !world.method_24794(head)) continue;

            var ground = feet.method_10074();
            if (!world.method_24794(ground)) continue;
            // Ground must be a solid block, feet and head must be air, and none of the three may
            // hold fluid.
            if (!world.method_8320(ground).method_26212(world, ground)) continue;

            var feetState = world.method_8320(feet);
            var headState = world.method_8320(head);
            if (!feetState.method_26215() || !headState.method_26215()) continue;

            var feetFluid = world.method_8316(feet);
            var headFluid = world.method_8316(head);
            var groundFluid = world.method_8316(ground);
            if (!feetFluid.method_15769() || !headFluid.method_15769()) continue;
            if (!groundFluid.method_15769()) continue;

            return feet;
        }
        // null makes the caller try another random angle.
        return null;
    }
}
