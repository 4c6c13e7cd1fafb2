package talnetor.tinyme.entity.ai;

import talnetor.tinyme.entity.TinyMeEntity;
import talnetor.tinyme.logic.inventory.TinyMeStorage;

import java.util.EnumSet;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Every TIMER_INTERVAL ticks a tamed tiny walks to its owner and holds out a flower until taken or
 * timed out.
 */
public class TinyMeFlowerGoal extends class_1352 {
    private final TinyMeEntity entity;
    private long nextOfferTime = 0;
    /**
     * 10 min * 60 s * 20 ticks = 12000 ticks.
     */
    private static final long TIMER_INTERVAL = 10 * 20 * 60; // 10 minutes (12000 ticks)
    
    private int offerTimer = 0;
    private boolean isRunning = false;
    // Max time to wait with flower before giving up
    private static final int MAX_OFFER_TIME = 20 * 20; // 20 seconds

    /**
     * Holds a copy of the main hand item while the flower replaces it; empty means nothing to
     * restore.
     */
    private class_1799 cachedMainHand = class_1799.field_8037;

    private enum State {
        IDLE,
        APPROACH,
        OFFER
    }

    public TinyMeFlowerGoal(TinyMeEntity entity) {
        this.entity = entity;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    public void writeNbt(class_11372 nbt) {
        nbt.method_71466("next_flower_offer_time", nextOfferTime);
        // A tiny saved while offering is loaded with the flower in hand and the goal stopped, so
        // the item the flower replaced is saved to be handed back on load.
        if (state == State.OFFER) {
            nbt.method_71472("flower_offering", true);
            TinyMeStorage.writeStack(nbt, "flower_cached_main_hand", cachedMainHand);
        }
    }

    public void readNbt(class_11368 nbt) {
        // A stored 0 means no schedule, so the first offer is pushed one full interval into the
        // future.
        nextOfferTime = nbt.method_71425("next_flower_offer_time", 0L);
        if (nextOfferTime == 0 && entity.method_73183() != null) {
            nextOfferTime = entity.method_73183().method_8510() + TIMER_INTERVAL;
        }
        if (nbt.method_71433("flower_offering", false)) {
            entity.method_5673(class_1304.field_6173, TinyMeStorage.readStack(nbt, "flower_cached_main_hand"));
        }
    }

    @Override
    public boolean method_6264() {
        if (entity.method_73183() == null) return false;
        long time = entity.method_73183().method_8510();
        // Lazily schedules the first offer when no NBT set it, so a fresh tiny never offers on its
        // first tick.
        if (nextOfferTime == 0) nextOfferTime = time + TIMER_INTERVAL;
        
        if (time < nextOfferTime) return false;
        
        // Conditions
        if (!entity.method_6181()) return false; // Must be tamed
        if (entity.method_5968() != null) return false; // Not fighting
        if (entity.method_24345()) return false; // Not sitting
        if (entity.isOpMode()) return false; // Not in OP mode
        
        var owner = entity.method_35057();
        if (owner == null || !owner.method_5805()) return false;
        
        // Check close range
        double distSq = entity.method_5858(owner);
        // 100 is 10 squared, so the owner must be within 10 blocks.
        if (distSq > 100) return false; // Within 10 blocks
        
        if (entity.method_6052() != null) return false; // Busy fighting
        if (owner.method_6052() != null) return false; // Owner busy
        if (owner.method_6065() != null) return false; // Owner hurt/in combat
        
        if (entity.method_6115()) return false; // Busy using an item
        
        return true;
    }

    @Override
    public void method_6269() {
        // The state field is declared further down; start always begins from APPROACH.
        this.state = State.APPROACH;
        this.isRunning = true;
        this.offerTimer = 0;
        entity.method_24346(false); // Ensure not sitting
    }

    @Override
    public void method_6270() {
        // Taking the flower already stopped the goal; the selector's own stop that follows must not
        // clear a restored item that is itself a flower.
        if (!isRunning) return;
        this.isRunning = false;
        this.state = State.IDLE;
        
        // Reset Timer
        if (entity.method_73183() != null) {
            // The next offer is timed from when this one ended, whether it was taken, timed out or
            // interrupted.
            nextOfferTime = entity.method_73183().method_8510() + TIMER_INTERVAL;
        }
        
        // Reset hand
        if (!cachedMainHand.method_7960()) {
            // Restoring the cached item wins over clearing, so a held item survives the offer.
            entity.method_5673(class_1304.field_6173, cachedMainHand);
            cachedMainHand = class_1799.field_8037;
        } else {
             // Nothing was cached: clear the hand if it still holds the offered flower.
             if (entity.method_6047().method_31574(class_1802.field_8880)) {
                 entity.method_5673(class_1304.field_6173, class_1799.field_8037);
             }
        }
        entity.method_36457(0); // Reset head pitch
        entity.method_5942().method_6340();
    }

    @Override
    public boolean method_6266() {
        if (!isRunning) return false;
        if (entity.method_5968() != null) return false; // Interrupted by combat
        if (entity.method_6052() != null) return false; // Interrupted by combat
        
        var owner = entity.method_35057();
        if (owner == null || !owner.method_5805()) return false;
        if (owner.method_6052() != null) return false; // Owner busy (attacked something)
        if (owner.method_6065() != null) return false; // Owner hurt
        
        // If owner is too far away, give up
        if (entity.method_5858(owner) > 144) return false; // 12 blocks
        
        // If offering, we wait until someone takes it or give up after timeout
        if (state == State.OFFER && offerTimer > MAX_OFFER_TIME) return false;

        return true;
    }

    private State state = State.IDLE;

    public void method_6268() {
        var owner = entity.method_35057();
        if (owner == null) return;

        switch (state) {
            case APPROACH:
                entity.method_5988().method_6226(owner, 10.0f, entity.method_5978());
                // 2.5 * 2.5 = 6.25, the squared distance at which the tiny halts and starts
                // offering.
                if (entity.method_5858(owner) <= 2.5 * 2.5) {
                    entity.method_5942().method_6340();
                    startOffering(owner);
                } else {
                    entity.method_5942().method_6335(owner, 0.5);
                }
                break;
            case OFFER:
                entity.method_5942().method_6340();
                entity.method_5988().method_6226(owner, 10.0f, entity.method_5978());
                entity.method_36457(-15); // Look up slightly
                offerTimer++;
                break;
            case IDLE:
                // Do nothing
                break;
        }
    }

    private void startOffering(class_1309 owner) {
        state = State.OFFER;
        offerTimer = 0;
        
        // Cache current item
        class_1799 current = entity.method_6047();
        // Copied before the hand is overwritten, since the flower replaces the same slot.
        this.cachedMainHand = current.method_7972();
        
        // Equip Flower
        entity.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8880));
    }

    public class_1269 onInteract(class_1657 player) {
        // Only the owner can take the flower, and only during the OFFER state.
        if (isRunning && state == State.OFFER && player == entity.method_35057()) {
            // Give flower to player
            class_1799 flower = new class_1799(class_1802.field_8880);
            // If the inventory cannot take it, the flower is dropped at the player instead of
            // lost.
            if (!player.method_31548().method_7394(flower)) {
                player.method_7328(flower, false);
            }
            
            // Stop goal seamlessly
            method_6270();
            return class_1269.field_5812; // Consume interaction
        }
        return class_1269.field_5811; // Pass
    }
}
