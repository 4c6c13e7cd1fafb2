/*
 * Runs a mob built on class_1321 that a player can claim. On ticks where method_8608() is false
 * and it is alive, it advances a nod, updates shield and target-lock state, runs eating,
 * side-steps out of its owner's view, plays random idle animations and ticks an op-mode
 * controller, in that order. Player interaction walks a fixed chain that can claim it with one of
 * three items, toggle sitting, pass the click to the flower goal, heal it with food, consume an op
 * item, drop a locked target, or open its screen. Target locks come from the owner's attacks and
 * are held by UUID, expiring when the target dies, vanishes or leaves a 25-block horizontal bubble
 * around the owner. A seven-slot inventory view reads and writes the entity's equipment and food
 * slot directly, and several helpers save their state with the entity.
 */
package talnetor.tinyme.entity;

import talnetor.tinyme.entity.ai.TinyMeChickenRideGoal;
import talnetor.tinyme.entity.ai.TinyMeFlowerGoal;
import talnetor.tinyme.entity.ai.TinyMeFollowOwnerGoal;
import talnetor.tinyme.entity.ai.TinyMeGuardTargetGoal;
import talnetor.tinyme.entity.ai.TinyMeHesitateGoal;
import talnetor.tinyme.entity.ai.TinyMeMeleeGoal;
import talnetor.tinyme.entity.ai.TinyMeWanderGoal;
import talnetor.tinyme.logic.combat.TinyMeCombat;
import talnetor.tinyme.logic.defense.TinyMeShield;
import talnetor.tinyme.logic.food.TinyMeEating;
import talnetor.tinyme.logic.inventory.TinyMeFoodSlot;
import talnetor.tinyme.logic.inventory.TinyMeStorage;
import talnetor.tinyme.mode.op.OpModeController;
import talnetor.tinyme.screen.TinyMeScreenHandler;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_10583;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1347;
import net.minecraft.class_1386;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1671;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3489;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_9283;
import net.minecraft.class_9284;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class TinyMeEntity extends class_1321 {
    /**
     * Compared against horizontal distance alone, so height differences do not affect the bubble;
     * 25 * 25 = 625.
     */
    private static final double OWNER_BUBBLE_RADIUS_XZ_SQ = 25.0D * 25.0D;

    /**
     * Slot numbers of the view in EquipmentBackedInventory; 0 to 6 are mapped, and INVENTORY_SIZE
     * must stay one past the highest.
     */
    public static final int SWORD_SLOT = 0;
    public static final int ARMOR_HEAD_SLOT = 1;
    public static final int ARMOR_CHEST_SLOT = 2;
    public static final int ARMOR_LEGS_SLOT = 3;
    public static final int ARMOR_FEET_SLOT = 4;
    public static final int FOOD_SLOT = 5;
    public static final int SHIELD_SLOT = 6;
    private static final int INVENTORY_SIZE = 7;

    /**
     * Held as a UUID rather than a reference and resolved by getLockedTargetEntity; it is not
     * written in method_5652, so a saved and reloaded entity starts with no lock.
     */
    @Nullable
    private UUID lockedTargetUuid;
    /**
     * Last method_6083() value seen by tickOwnerAssistLock; starting at -1 makes the first reading
     * differ, and it keeps one owner attack from relocking after the lock was cleared.
     */
    private int lastOwnerAttackTime = -1;

    private int nodTicks = 0;
    private final OpModeController op = new OpModeController(this);
    private final TinyMeCombat combat = new TinyMeCombat(this);
    private final TinyMeShield shield = new TinyMeShield(this);
    private final TinyMeFoodSlot foodSlot = new TinyMeFoodSlot();
    private final TinyMeStorage storage = new TinyMeStorage();
    private final TinyMeEating eating = new TinyMeEating(this);
    /**
     * Assigned in method_5959, not at construction; method_5992, method_5652 and method_5749
     * dereference it, so they rely on that method having run.
     */
    private TinyMeFlowerGoal flowerGoal;

    /**
     * Live view over equipment and the food slot; it holds no stacks of its own.
     */
    private final class_1263 equipmentInventory;

    /**
     * World time from method_8510() at which each idle animation last started, compared against
     * the COOLDOWN constants.
     */
    private long lastCrouchTime = 0;
    private long lastFireworkTime = 0;
    private long lastChickenRideTime = 0;

    /**
     * While above 0, method_5660(true) is called each tick and the value counts down.
     */
    private int mimicCrouchTimer = 0;
    /**
     * Set to 20 when a firework animation starts; the launch happens on the tick it reaches 10.
     */
    private int fireworkAnimTicks = 0;

    /**
     * Readiness needs the elapsed time to exceed these strictly: with lastCrouchTime at 5000,
     * crouch mimic is ready from time 6201.
     */
    private static final long COOLDOWN_CROUCH = 1200;
    private static final long COOLDOWN_FIREWORK = 12000;
    private static final long COOLDOWN_CHICKEN = 18000;

    public enum EasterEggType {
        CROUCH_MIMIC, FIREWORK, CHICKEN_RIDE
    }

    /**
     * Ready while method_6181() is true and both method_5968() and method_6065() return null, the
     * same gates tickEasterEggs checks. With the last times starting at 0, nothing is ready until
     * world time passes the matching cooldown.
     */
    public boolean isEasterEggReady(EasterEggType type) {
        if (!this.method_6181()) return false;
        if (this.method_5968() != null) return false;
        if (this.method_6065() != null) return false;

        long time = this.method_73183().method_8510();
        switch (type) {
            case CROUCH_MIMIC: return (time - lastCrouchTime) > COOLDOWN_CROUCH;
            case FIREWORK: return (time - lastFireworkTime) > COOLDOWN_FIREWORK;
            case CHICKEN_RIDE: return (time - lastChickenRideTime) > COOLDOWN_CHICKEN;
        }
        return false;
    }

    /**
     * Stamps the current world time for one animation; callers do this when the animation starts,
     * not when it ends.
     */
    public void triggerEasterEggCooldown(EasterEggType type) {
        long time = this.method_73183().method_8510();
        switch (type) {
            case CROUCH_MIMIC -> lastCrouchTime = time;
            case FIREWORK -> lastFireworkTime = time;
            case CHICKEN_RIDE -> lastChickenRideTime = time;
        }
    }

    /**
     * A running firework animation suppresses crouch mimicry and new rolls, and failing the
     * readiness gates cancels the firework and calls method_5660(false).
     */
    private void tickEasterEggs() {
        if (!this.method_6181() || this.method_5968() != null || this.method_6065() != null) {
            if (fireworkAnimTicks > 0) {
                fireworkAnimTicks = 0;
                this.method_5660(false);
            }
            this.method_5660(false);
            return;
        }

        // The counter is decremented before use, so from 20 the values 19 through 10 give ten
        // ticks of method_5660(true), then 9 through 0 give ten of false;
        // method_5942().method_6340() runs on each of these ticks.
        if (fireworkAnimTicks > 0) {
            fireworkAnimTicks--;
            this.method_5942().method_6340();

            if (fireworkAnimTicks >= 10) {
                this.method_5660(true);
            } else {
                this.method_5660(false);
            }

            // The swing and launch happen once, on the tenth tick of the animation.
            if (fireworkAnimTicks == 10) {
                this.method_6104(class_1268.field_5808);
                launchFirework();
            }
            // Returning here skips crouch mimicry and the firework roll until the counter reaches
            // 0.
            return;
        }

        // Logic: Crouch Mimic
        if (mimicCrouchTimer > 0) {
            this.method_5660(true);
            mimicCrouchTimer--;
        } else if (this.method_35057() != null && this.method_35057().method_5715()
                && isEasterEggReady(EasterEggType.CROUCH_MIMIC)) {
            // Chance: 1 in 100 per tick
            if (this.method_59922().method_43048(100) == 0) {
                // On the tick the roll succeeds method_5660 is not called; the true state starts
                // next tick and lasts for timer values 40 down to 1, which is 40 ticks.
                mimicCrouchTimer = 40; // 2 seconds
                triggerEasterEggCooldown(EasterEggType.CROUCH_MIMIC);
            }
        } else {
            // Also ends a mimic on the tick after its timer reaches 0.
            this.method_5660(false);
        }

        // Logic: Random Firework (Manual Animation)
        if (isEasterEggReady(EasterEggType.FIREWORK) && this.method_59922().method_43048(600) == 0) {
            fireworkAnimTicks = 20;
            triggerEasterEggCooldown(EasterEggType.FIREWORK);
        }
    }

    private void launchFirework() {
        // Returns when method_8608() is true, the same check on which method_5773 returns early.
        if (this.method_73183().method_8608()) return;
        class_1799 firework = new class_1799(class_1802.field_8639);
        // Flight value 1 and a single class_9283 explosion with two colors, no fade colors and the
        // flags true and false, attached under class_9334.field_49616.
        class_9284 fireworks = new class_9284(1, List.of(
                new class_9283(class_9283.class_1782.field_7976,
                        IntList.of(0xB3312C, 0x3B511A), IntList.of(), true, false)));
        firework.method_57379(class_9334.field_49616, fireworks);

        // Spawned at this entity's own coordinates and added with method_8649.
        class_1671 fireworkEntity = new class_1671(
                this.method_73183(),
                this.method_23317(), this.method_23318(), this.method_23321(),
                firework
        );
        this.method_73183().method_8649(fireworkEntity);
    }

    public TinyMeEntity(class_1299<? extends class_1321> entityType, class_1937 world) {
        super(entityType, world);
        // Built after super so the view has its entity; it reads entity state on each call.
        this.equipmentInventory = new EquipmentBackedInventory(this);
    }

    public static class_5132.class_5133 createTinyMeAttributes() {
        // Starts from class_1321.method_26828() and overrides four attributes with 20, 2, 0.35 and
        // 32.
        return class_1321.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23721, 2.0D)
                .method_26868(class_5134.field_23719, 0.35D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    protected void method_5959() {
        // Lower numbers win in the goal selector; priorities 0 to 6 are used, and the flower goal
        // shares 3 with melee.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1386(this));

        this.field_6201.method_6277(2, new TinyMeChickenRideGoal(this));

        this.field_6201.method_6277(3, new TinyMeMeleeGoal(this, 1.2D));

        this.field_6201.method_6277(4, new TinyMeFollowOwnerGoal(this, 1.2D));

        this.field_6201.method_6277(5, new TinyMeHesitateGoal(this));

        this.field_6201.method_6277(6, new TinyMeWanderGoal(this, 1.0D));

        // The flower goes ahead of following (4), which holds movement whenever the owner is alive,
        // so the offer can start at all.
        this.flowerGoal = new TinyMeFlowerGoal(this);
        this.field_6201.method_6277(3, this.flowerGoal);

        // Sole goal in field_6185, at priority 0.
        this.field_6185.method_6277(0, new TinyMeGuardTargetGoal(this));
    }

    @Override
    public boolean method_6481(class_1799 stack) {
        return false;
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        return !this.method_6181();
    }

    @Nullable
    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) {
        return null;
    }

    /**
     * Handling order matters: claiming, owner check, the sneak-with-empty-hand toggle, flower
     * goal, food healing, op item, lock release, then the screen; a branch that returns stops the
     * later ones.
     */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1937 world = this.method_73183();

        // When method_8608() is true, field_5812 is returned before any state changes.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }

        if (!this.method_6181()) {
            class_1799 stack = player.method_5998(hand);
            // Any of three items claims it: owner set from the player's method_5667() UUID,
            // method_6173(true, true), sitting flag cleared, a nod started and status byte 7
            // broadcast. The held stack is not decremented.
            if (stack.method_31574(class_1802.field_8371) || stack.method_31574(class_1802.field_8802) || stack.method_31574(class_1802.field_22022)) {
                this.method_66288(class_10583.method_73300(player.method_5667()));
                this.method_6173(true, true);
                this.method_24346(false);
                this.triggerAcknowledgement();
                world.method_8421(this, (byte) 7);
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        }

        // Past this point method_6181() is true, so only the owner gets further handling.
        if (!this.isOwner(player)) {
            return class_1269.field_5811;
        }
        // Sneaking with a non-empty hand falls through to the branches below.
        if (player.method_5715()) {
            if (player.method_5998(hand).method_7960()) {
                toggleSitting();
                return class_1269.field_5812;
            }
        }

        // The flower goal sees the click before food, so a flower exchange takes precedence over
        // healing.
        if (flowerGoal.onInteract(player).method_23665()) return class_1269.field_5812;

        class_1799 heldStack = player.method_5998(hand);
        // Needs a field_50075 component and method_6032() below method_6063(); at full value such
        // a stack falls through to op activation and may open the screen.
        if (this.method_6181() && !heldStack.method_7960() && heldStack.method_58694(class_9334.field_50075) != null && this.method_6032() < this.method_6063()) {
            // Later checks override earlier ones: 2 by default, 6 for the field_49932 tag, 8 for
            // the three listed items even if they are also tagged.
            float healAmount = 2.0F;
            if (heldStack.method_31573(class_3489.field_49932)) healAmount = 6.0F;
            if (heldStack.method_31574(class_1802.field_8463) || heldStack.method_31574(class_1802.field_8367) || heldStack.method_31574(class_1802.field_8071)) healAmount = 8.0F;
            this.method_6025(healAmount);
            // The stack is kept when the player's method_31549().field_7477 is set.
            if (!player.method_31549().field_7477) heldStack.method_7934(1);
            // Pitch is 1.0 plus 0.2 times the difference of two random floats in [0, 1), so it
            // lies strictly between 0.8 and 1.2; 0.9 and 0.4 give 1.1.
            this.method_5783(class_3417.field_20614.comp_349(), 1.0F, 1.0F + (this.field_5974.method_43057() - this.field_5974.method_43057()) * 0.2F);
            this.method_6180(true);
            return class_1269.field_5812;
        }

        if (op.tryConsumeActivationItem(player, hand)) {
            return class_1269.field_5812;
        }
        // With a lock held, the click clears both the UUID and the current target instead of
        // opening the screen; the next plain click opens it.
        if (this.hasLockedTarget()) {
            this.clearLockedTarget();
            this.method_5980(null);
            return class_1269.field_5812;
        }

        player.method_17355(new TinyMeScreenFactory(this));
        return class_1269.field_5812;
    }

    @Override
    public void method_5773() {
        // super runs first; the rest is skipped when method_8608() is true or method_5805() is
        // false.
        super.method_5773();
        class_1937 world = this.method_73183();
        if (world.method_8608() || !this.method_5805()) {
            return;
        }

        // op.serverTick runs last, after this tick's lock, shield and animation updates.
        tickState();
        tickCombatLogic();
        tickFoodLogic();
        tickFollowLogic();
        tickEasterEggs();
        op.serverTick();
    }

    public void toggleSitting() {
        // Flips the flag, then calls method_6340() on navigation and clears method_5980;
        // lockedTargetUuid is left alone, so tickCombatLogic keeps it while the flag is set.
        boolean isSitting = !this.method_24345();
        this.method_24346(isSitting);
        this.method_5942().method_6340();
        this.method_5980(null);
    }

    public void triggerAcknowledgement() {
        // Restarts the nod at 10 even if one is running.
        this.nodTicks = 10;
    }

    public void resetAllState() {
        // Clears movement, target, lock, shield, eating, sitting and nod; method_36457(0) zeroes
        // the value tickState adjusts, cutting a nod short, and method_36454() is copied into
        // method_36456.
        this.method_5942().method_6340();
        this.method_5980(null);
        this.clearLockedTarget();
        this.shield.reset();
        this.eating.cancel();
        this.method_24346(false);
        this.nodTicks = 0;
        this.method_36457(0);
        this.method_36456(this.method_36454());
    }

    /**
     * Nods for 10 ticks: pitch rises 15 degrees a tick over ticks 9 to 5, then falls 15 a tick over
     * ticks 4 to 0, ending at the starting pitch.
     */
    private void tickState() {
        if (nodTicks > 0) {
            nodTicks--;
            float pitchOffset = nodTicks >= 5 ? 15.0F : -15.0F;
            this.method_36457(this.method_36455() + pitchOffset);
        }
    }

    private void tickCombatLogic() {
        // While method_24345() is true, the current target is cleared each tick and shield, lock
        // expiry and owner assist are skipped; the lock UUID survives and is checked again once
        // the flag clears.
        if (this.method_24345()) {
            if (this.method_5968() != null) {
                this.method_5980(null);
            }
            return;
        }
        // Expiry runs before assist, so a lock dropped this tick can be replaced by a new owner
        // attack in the same tick.
        shield.serverTick();
        tickLockedTargetLifecycle();
        tickOwnerAssistLock();
    }

    private void tickFoodLogic() {
        // Both eating phases run each tick that reaches here, start before end.
        eating.tickStart();
        eating.tickEnd();
    }

    private void tickFollowLogic() {
        class_1309 owner = this.method_35057();
        // No side-step without an owner or while method_24345() is true.
        if (owner == null || this.method_24345()) return;

        avoidBlockingCamera(owner);
    }

    private void avoidBlockingCamera(class_1309 owner) {
        double distSq = this.method_5858(owner);

        // Only side-step when within 2.5 blocks of the owner.
        // 2.5 * 2.5 = 6.25
        if (distSq > 6.25) return;

        class_243 ownerLook = owner.method_5720();
        class_243 toSusie = new class_243(this.method_23317(), this.method_23318(), this.method_23321()).method_1020(new class_243(owner.method_23317(), owner.method_23318(), owner.method_23321())).method_1029();

        // If both vectors have unit length, this is the cosine of the angle between them, and 0.8
        // means within about 37 degrees of the owner's line of sight.
        double dot = ownerLook.method_1026(toSusie);

        // If we are directly in front (dot > 0.8)
        if (dot > 0.8) {
            // Move perpendicular to the look vector
            // This is a very simple "side step"
            class_243 sideStep = new class_243(0, 1, 0).method_1036(ownerLook).method_1029();
            // Adds 0.05 times sideStep's x and z with no vertical part, repeated on each tick the
            // entity stays in front of the owner.
            this.method_5762(sideStep.field_1352 * 0.05, 0, sideStep.field_1350 * 0.05);
            this.field_6007 = true;
        }
    }

    private void tickLockedTargetLifecycle() {
        // Drops the lock, and the current target with it, when the UUID no longer resolves to a
        // living class_1309 or that entity leaves the bubble; with no living owner the bubble
        // check fails, so the lock drops unless op mode is on.
        if (this.lockedTargetUuid == null) return;

        class_1309 locked = getLockedTargetEntity();
        // It must exist, be alive, AND be near the owner (Bubble check)
        if (locked == null || !locked.method_5805() || !isWithinOwnerBubbleXZ(locked)) {
            clearLockedTarget();
            this.method_5980(null);
        }
    }

    private void tickOwnerAssistLock() {
        // Owner assist fills an empty lock and never replaces an existing one.
        if (this.hasLockedTarget()) return;

        class_1309 owner = this.method_35057();
        if (owner == null || !owner.method_5805()) return;

        class_1309 ownerAttacking = owner.method_6052();
        int ownerAttackTime = owner.method_6083();

        // Attacks on this entity, on the owner itself, or on null or dead entities return before
        // lastOwnerAttackTime updates.
        if (ownerAttacking == this) return;
        if (ownerAttacking == owner) return;
        if (ownerAttacking == null || !ownerAttacking.method_5805()) return;

        // Locks when the method_6083() value changes. If the owner hits a mob at value 300, the
        // lock is set and 300 stored; after an interaction clears the lock, 300 does not relock
        // until the value changes again.
        if (ownerAttackTime != lastOwnerAttackTime) {
            lastOwnerAttackTime = ownerAttackTime;
            setLockedTarget(ownerAttacking);
        }
    }

    @Override
    public boolean method_6121(class_3218 world, class_1297 target) {
        // Attack handling lives in combat, which receives superTryAttack so it can run the
        // inherited attack itself.
        return combat.tryAttack(world, target, this::superTryAttack);
    }
    private boolean superTryAttack(class_3218 world, class_1297 target) {
        return super.method_6121(world, target);
    }

    /**
     * For callers without a world reference; returns false when the world is not a class_3218.
     */
    public boolean tryAttack(class_1297 target) {
        if (this.method_73183() instanceof class_3218 world) {
            return this.method_6121(world, target);
        }
        return false;
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Op mode is asked before the shield, so damage it cancels does not reach shield blocking;
        // returning false skips the inherited damage handling.
        if (op.shouldCancelDamage(source, amount)) {
            return false;
        }
        if (shield.tryBlockDamage(source, amount)) {
            return false;
        }
        return super.method_64397(world, source, amount);
    }

    public boolean hasLockedTarget() {
        return this.lockedTargetUuid != null;
    }
    @Nullable
    public class_1309 getLockedTargetEntity() {
        // Returns null for no lock, a non-class_3218 world, a missing entity, or one that is not a
        // class_1309.
        if (this.lockedTargetUuid == null) return null;
        if (this.method_73183() instanceof class_3218 world) {
            class_1297 entity = world.method_66347(this.lockedTargetUuid);
            return entity instanceof class_1309 living ? living : null;
        }
        return null;
    }
    public void setLockedTarget(class_1309 target) {
        // Refuses this entity and method_35057(); otherwise stores the UUID and also makes it the
        // current target.
        if (target == this) return;
        if (target == this.method_35057()) return;
        this.lockedTargetUuid = target.method_5667();
        this.method_5980(target);
    }

    @Override
    public void method_5980(@Nullable class_1309 target) {
        // Blocks targeting itself from goals or any other caller.
        if (target == this) return;
        super.method_5980(target);
    }

    public void clearLockedTarget() {
        // Clears the UUID alone; callers that want the current target gone also call
        // method_5980(null).
        this.lockedTargetUuid = null;
    }
    public boolean isOpMode() {
        return op.isOpMode();
    }

    public boolean isWithinOwnerBubbleXZ(class_1309 target) {
        // Op mode lifts the bubble; otherwise a missing or dead owner puts every target outside
        // it. With the owner at x=0, z=0 and a target at x=15, z=20, 225 + 400 = 625 is exactly on
        // the edge and still inside.
        if (isOpMode()) return true;
        class_1309 owner = method_35057();
        if (owner == null || !owner.method_5805()) return false;

        double dx = target.method_23317() - owner.method_23317();
        double dz = target.method_23321() - owner.method_23321();
        return (dx * dx + dz * dz) <= OWNER_BUBBLE_RADIUS_XZ_SQ;
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        var ownerRef = method_66287();
        // owner_uuid is written as a string when method_6181() is true and the owner reference
        // holds a UUID; helpers append their keys afterwards.
        if (this.method_6181() && ownerRef != null && ownerRef.method_66263() != null) {
            view.method_71469("owner_uuid", ownerRef.method_66263().toString());
        }
        view.method_71472("sitting", this.method_24345());
        eating.writeNbt(view);
        foodSlot.writeNbt(view);
        storage.writeNbt(view);
        storage.writeNbt(view);
        op.writeNbt(view);
        flowerGoal.writeNbt(view);
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        // Applied after super, and only if method_6181() is then true with no owner UUID set; a
        // malformed string is swallowed by the catch and leaves the owner unset.
        view.method_71441("owner_uuid").ifPresent(ownerUuidStr -> {
            try {
                UUID uuid = UUID.fromString(ownerUuidStr);
                class_10583<class_1309> existing = method_66287();
                if (this.method_6181() && (existing == null || existing.method_66263() == null)) {
                    this.method_66288(class_10583.method_73300(uuid));
                }
            } catch (IllegalArgumentException ignored) {}
        });
        // A missing sitting key keeps the current value.
        this.method_24346(view.method_71433("sitting", this.method_24345()));
        // Helpers read in the same order they are written.
        eating.readNbt(view);
        foodSlot.readNbt(view);
        storage.readNbt(view);
        storage.readNbt(view);
        op.readNbt(view);
        flowerGoal.readNbt(view);
    }

    public class_1263 getTinyMeInventory() {
        // Returns the shared view, not a copy; writes through it change equipment at once.
        return this.equipmentInventory;
    }
    public class_1263 getStorageInventory() {
        return this.storage;
    }
    public int getStorageSize() {
        return storage.method_5439();
    }
    public class_1799 getStorageStack(int index) {
        return storage.method_5438(index);
    }
    public void setStorageStack(int index, class_1799 stack) {
        storage.method_5447(index, stack);
    }
    public class_1799 tryInsertIntoStorage(class_1799 incoming) {
        // Returns tryInsert's result unchanged.
        return storage.tryInsert(incoming);
    }
    public class_1799 getFoodStack() {
        return foodSlot.getStack();
    }
    public void setFoodStack(class_1799 stack) {
        foodSlot.setStack(stack);
    }

    private boolean isOwner(class_1657 player) {
        // False for an unclaimed entity even if a reference exists; otherwise compared through
        // method_66256.
        if (!this.method_6181()) return false;
        var ownerRef = this.method_66287();
        return ownerRef != null && ownerRef.method_66256(player);
    }

    /**
     * The server handler is built over the entity, and the client receives entity.method_5628() as
     * opening data.
     */
    private record TinyMeScreenFactory(TinyMeEntity entity)
            implements ExtendedScreenHandlerFactory<TinyMeScreenHandler.OpenData> {
        @Override
        public class_2561 method_5476() {
            // Literal, untranslated title.
            return class_2561.method_43470("TinyMe");
        }
        @Override
        public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
            return new TinyMeScreenHandler(syncId, playerInventory, entity);
        }
        @Override
        public TinyMeScreenHandler.OpenData getScreenOpeningData(class_3222 player) {
            return new TinyMeScreenHandler.OpenData(entity.method_5628());
        }
    }

    /**
     * Maps slot numbers onto equipment slots and the food slot, so no stacks are stored here;
     * reads of unknown slots return field_8037 and writes to them are ignored.
     */
    private static final class EquipmentBackedInventory implements class_1263 {
        private final TinyMeEntity entity;
        private EquipmentBackedInventory(TinyMeEntity entity) { this.entity = entity; }
        @Override public int method_5439() { return INVENTORY_SIZE; }
        @Override public boolean method_5442() {
            // Empty only if all seven mapped slots read as empty.
            for (int i = 0; i < INVENTORY_SIZE; ++i) if (!this.method_5438(i).method_7960()) return false;
            return true;
        }
        @Override public class_1799 method_5438(int slot) {
            return switch (slot) {
                case SWORD_SLOT -> entity.method_6118(class_1304.field_6173);
                case ARMOR_HEAD_SLOT -> entity.method_6118(class_1304.field_6169);
                case ARMOR_CHEST_SLOT -> entity.method_6118(class_1304.field_6174);
                case ARMOR_LEGS_SLOT -> entity.method_6118(class_1304.field_6172);
                case ARMOR_FEET_SLOT -> entity.method_6118(class_1304.field_6166);
                case FOOD_SLOT -> entity.getFoodStack();
                case SHIELD_SLOT -> entity.method_6118(class_1304.field_6171);
                default -> class_1799.field_8037;
            };
        }
        /**
         * Splits from the live stack, then writes that same stack back so the entity's setter runs
         * with the reduced stack; an empty slot yields field_8037 with no write.
         */
        @Override public class_1799 method_5434(int slot, int amount) {
            class_1799 stack = this.method_5438(slot);
            if (stack.method_7960()) return class_1799.field_8037;
            class_1799 split = stack.method_7971(amount);
            this.method_5447(slot, stack);
            return split;
        }
        /**
         * Reads the stack first, then empties the slot through the setter and returns the old
         * stack.
         */
        @Override public class_1799 method_5441(int slot) {
            class_1799 stack = this.method_5438(slot);
            this.method_5447(slot, class_1799.field_8037);
            return stack;
        }
        @Override public void method_5447(int slot, class_1799 stack) {
            switch (slot) {
                case SWORD_SLOT -> entity.method_5673(class_1304.field_6173, stack);
                case ARMOR_HEAD_SLOT -> entity.method_5673(class_1304.field_6169, stack);
                case ARMOR_CHEST_SLOT -> entity.method_5673(class_1304.field_6174, stack);
                case ARMOR_LEGS_SLOT -> entity.method_5673(class_1304.field_6172, stack);
                case ARMOR_FEET_SLOT -> entity.method_5673(class_1304.field_6166, stack);
                case FOOD_SLOT -> entity.setFoodStack(stack);
                case SHIELD_SLOT -> entity.method_5673(class_1304.field_6171, stack);
            }
        }
        /**
         * No dirty tracking; changes already reach the entity.
         */
        @Override public void method_5431() { }
        /**
         * Any player passes; no distance test is done here.
         */
        @Override public boolean method_5443(class_1657 player) { return true; }
        /**
         * Empties all seven slots through method_5447, equipment included.
         */
        @Override public void method_5448() {
            for (int i = 0; i < INVENTORY_SIZE; ++i) this.method_5447(i, class_1799.field_8037);
        }
    }
}
