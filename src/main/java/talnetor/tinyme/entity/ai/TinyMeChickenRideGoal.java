/*
 * Makes a tiny that is not fighting, sitting or already mounted pick a random nearby chicken, walk
 * up to it, mount it and ride it for a fixed time. Starting arms the easter egg's cooldown in
 * TinyMeEntity and zeroes the ride counter. Each tick either paths toward the chicken or counts a
 * mounted tick, and stopping dismounts and halts navigation.
 */
package talnetor.tinyme.entity.ai;

import talnetor.tinyme.entity.TinyMeEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1352;
import net.minecraft.class_1428;

public class TinyMeChickenRideGoal extends class_1352 {
    private final TinyMeEntity entity;
    private class_1428 targetChicken;
    private int rideTimer;
    private final int MAX_RIDE_TIME = 200; // 10 seconds
    private final double SPEED = 1.0;

    public TinyMeChickenRideGoal(TinyMeEntity entity) {
        this.entity = entity;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!entity.isEasterEggReady(TinyMeEntity.EasterEggType.CHICKEN_RIDE)) return false;
        
        // Cannot ride if already busy
        if (entity.method_5968() != null) return false;
        if (entity.method_24345()) return false;
        if (entity.method_5854() != null) return false; // Already riding something else

        // Find a chicken nearby
        List<class_1428> chickens = entity.method_73183().method_8390(class_1428.class, entity.method_5829().method_1014(10.0),
            c -> !c.method_5782() && c.method_5805());
        
        // Candidates are living chickens with no rider inside the tiny's bounding box grown by 10
        // blocks each way; with none found, the goal does not start.
        if (chickens.isEmpty()) return false;
        
        // Pick random chicken
        targetChicken = chickens.get(entity.method_59922().method_43048(chickens.size()));
        return true;
    }

    @Override
    public boolean method_6266() {
        if (targetChicken == null || !targetChicken.method_5805()) return false;
        if (entity.method_5968() != null) return false; // Stop if combat starts

        if (entity.method_5854() == targetChicken) {
            // The counter only grows while mounted, so the ride lasts 200 ticks however long the
            // approach took; until mounting, the goal keeps running.
            return rideTimer < MAX_RIDE_TIME;
        }
        
        // Still approaching the chicken
        return true; 
    }

    @Override
    public void method_6269() {
        this.rideTimer = 0;
        // The cooldown is armed here rather than on stop, so it is set even if combat cuts the
        // approach short.
        entity.triggerEasterEggCooldown(TinyMeEntity.EasterEggType.CHICKEN_RIDE);
    }

    @Override
    public void method_6270() {
        if (entity.method_5854() == targetChicken) {
            entity.method_5848(); // Dismount
        }
        this.targetChicken = null;
        entity.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        if (targetChicken == null) return;

        if (entity.method_5854() == targetChicken) {
            rideTimer++;
        } else {
            // Approach chicken
            entity.method_5942().method_6335(targetChicken, SPEED);
            if (entity.method_5858(targetChicken) < 2.0) {
                // Mounts once the squared distance drops below 2.0, about 1.41 blocks.
                entity.method_5804(targetChicken);
            }
        }
    }
}
