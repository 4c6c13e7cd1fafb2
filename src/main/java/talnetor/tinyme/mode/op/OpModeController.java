package talnetor.tinyme.mode.op;

import talnetor.tinyme.entity.TinyMeEntity;

import java.util.UUID;

import net.minecraft.class_10583;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Manages the three-stage “OP mode” easter-egg unlock sequence and all
 * associated gameplay effects for a single {@link TinyMeEntity}.
 *
 * <h3>Unlock sequence</h3>
 * <p>The owner must feed their entity three specific items <em>in order</em>.
 * Feeding one of the three items at the wrong stage resets the stage counter.
 * Completing all three unlocks OP mode.
 *
 * <h3>What OP mode grants</h3>
 * <ul>
 *   <li>Speed II and Jump Boost VI status effects (refreshed every tick).</li>
 *   <li>A full set of armour and a sword.</li>
 *   <li>A massive attack-damage modifier ({@value #OP_DAMAGE_TARGET} damage target).</li>
 *   <li>Target acquisition within {@value #OP_SCAN_RADIUS} blocks of the owner,
 *       and teleporting to the owner if they are more than
 *       {@value #OP_OWNER_TELEPORT_THRESHOLD} blocks away.</li>
 *   <li>Cancellation of all incoming damage.</li>
 * </ul>
 *
 * <h3>Target scan</h3>
 * <ol>
 *   <li>Bounding-box pre-filter to collect living hostiles cheaply.</li>
 *   <li>Distance and line-of-sight filter.</li>
 *   <li>Nearest-match selection; result cached as a UUID in {@link
 *       #opLockedTargetUuid} and resolved via {@link class_3218#method_66347}.</li>
 * </ol>
 * <p>The scan cooldown prevents re-scanning every tick once a target is found or
 * lost. The owner-teleport cooldown {@value #OP_TELEPORT_COOLDOWN_TICKS} ticks
 * prevents rapid re-teleportation.
 *
 * <h3>NBT persistence</h3>
 * <p>Only {@code op_stage}, {@code op_events}, and {@code op_sound_played} are
 * persisted. Transient state ({@link #opLockedTargetUuid},
 * {@link #opScanCooldownTicks}, {@link #opTeleportCooldownTicks}) is reset on
 * load so the scan re-runs naturally after a world reload.
 */
public final class OpModeController {

    // ── NBT ────────────────────────────────────────────────────────────────

    /** NBT key for the current easter-egg stage (0-3). */
    private static final String NBT_STAGE  = "op_stage";
    /** NBT key for the count of stage-advancing item consumptions. */
    private static final String NBT_EVENTS = "op_events";
    /**
     * NBT key for the one-shot flag that gates the activation acknowledgement.
     * Persisted so it doesn't replay after a world reload.
     */
    private static final String NBT_ACKNOWLEDGED = "op_sound_played";

    /** Maximum valid stage value — also the stage at which {@link #isOpMode()} returns {@code true}. */
    private static final int STAGE_MAX = 3;

    // ── Target scan ────────────────────────────────────────────────────────

    /** Maximum distance (blocks) the scan will look for hostile targets. */
    private static final double OP_SCAN_RADIUS    = 24.0D;
    /** Squared radius pre-computed for distance-squared comparisons. */
    private static final double OP_SCAN_RADIUS_SQ = OP_SCAN_RADIUS * OP_SCAN_RADIUS;
    /**
     * Ticks between target-scan attempts made while resolving the locked target.
     */
    private static final int    OP_SCAN_COOLDOWN_TICKS = 20;

    // ── Owner teleport ─────────────────────────────────────────────────────

    /** Owner must be farther than this distance (blocks) to trigger a teleport. */
    private static final double OP_OWNER_TELEPORT_THRESHOLD    = 24.0D;
    /** Squared threshold pre-computed for distance-squared comparisons. */
    private static final double OP_OWNER_TELEPORT_THRESHOLD_SQ = OP_OWNER_TELEPORT_THRESHOLD * OP_OWNER_TELEPORT_THRESHOLD;
    /** Minimum ticks between owner-proximity teleports. */
    private static final int    OP_TELEPORT_COOLDOWN_TICKS     = 15;
    /** Number of random offset positions to try before giving up on a single teleport attempt. */
    private static final int    OP_TELEPORT_ATTEMPTS           = 14;
    /** Minimum horizontal offset (blocks) from the owner position when looking for a landing spot. */
    private static final double OP_TELEPORT_MIN_RADIUS         = 2.0D;
    /** Maximum horizontal offset (blocks) from the owner position when looking for a landing spot. */
    private static final double OP_TELEPORT_MAX_RADIUS         = 4.0D;

    // ── Status effects ─────────────────────────────────────────────────────

    /** Speed amplifier (0-indexed) — Speed II. */
    private static final int OP_SPEED_AMPLIFIER = 1;
    /** Jump-Boost amplifier (0-indexed) — Jump Boost VI. */
    private static final int OP_JUMP_AMPLIFIER  = 5;
    /** Duration (ticks) applied on each effect refresh. */
    private static final int OP_EFFECT_REFRESH_TICKS = 60;

    // ── Attack-damage modifier ─────────────────────────────────────────────

    /** Stable Identifier key for the OP attack-damage {@link class_1322} modifier slot. */
    private static final class_2960 OP_ATTACK_MOD_ID = class_2960.method_60655("tinyme", "op_attack");
    /**
     * Target total attack damage for OP mode entities.
     * The modifier is sized as {@code OP_DAMAGE_TARGET − baseAttackDamage}.
     */
    private static final double OP_DAMAGE_TARGET = 99999.0D;

    // ── State ──────────────────────────────────────────────────────────────

    private final TinyMeEntity entity;

    /** Current stage (0 = locked, 1-2 = in progress, 3 = OP active). */
    private int     easterStage            = 0;
    /** Total number of correct items consumed. */
    private int     easterEventsCount      = 0;
    /** Guards the activation acknowledgement so it only plays once per entity lifetime. */
    private boolean activationAcknowledged = false;

    /** UUID of the currently locked target entity, or {@code null} if no target is locked. */
    @Nullable
    private UUID     opLockedTargetUuid          = null;
    /** Ticks remaining before the next target-scan attempt is permitted. */
    private int      opScanCooldownTicks         = 0;
    /** Ticks remaining before the owner-proximity teleport safety-net may fire again. */
    private int      opTeleportCooldownTicks     = 0;

    // ── Anti-Stuck & Damage-Guard (OP mode only) ──────────────────────────

    private int      stuckTicks                  = 0;
    private class_243 lastTargetPos             = null;
    /**
     * -1 means no health sample yet; checkDamageGuard skips the comparison on the first tick after
     * any reset.
     */
    private float     lastTargetHealth          = -1.0F;
    private int      failedDamageTicks           = 0;

    public OpModeController(TinyMeEntity entity) {
        this.entity = entity;
    }

    // ── Accessors ──────────────────────────────────────────────────────────

    /**
     * @return {@code true} if OP mode is fully unlocked (stage == {@link #STAGE_MAX})
     */
    public boolean isOpMode() {
        return easterStage == STAGE_MAX;
    }

    /**
     * @return current unlock stage (0-3)
     */
    public int getEasterStage() {
        return easterStage;
    }

    // ── NBT serialisation ──────────────────────────────────────────────────

    /**
     * Persists the controller's state to NBT.
     * <p>Only durable fields are written; transient scan state is reset on load.
     *
     * @param view write view for the owning entity's NBT
     */
    public void writeNbt(class_11372 view) {
        view.method_71465(NBT_STAGE,  easterStage);
        view.method_71465(NBT_EVENTS, easterEventsCount);
        // Persist so the activation acknowledgement is not replayed after a world reload.
        view.method_71472(NBT_ACKNOWLEDGED, activationAcknowledged);
    }

    /**
     * Restores the controller's state from NBT.
     * <p>Transient fields ({@link #opLockedTargetUuid}, the cooldowns) are always
     * reset to safe defaults so the scan starts fresh after a load.
     *
     * @param view read view for the owning entity's NBT
     */
    public void readNbt(class_11368 view) {
        // A missing key reads as 0, and a stored value outside 0..3 is clamped, so a corrupt save
        // cannot leave the stage past STAGE_MAX.
        easterStage           = clampStage(view.method_71424(NBT_STAGE, 0));
        // Negative counts from a corrupt save are raised to 0.
        easterEventsCount     = Math.max(0, view.method_71424(NBT_EVENTS, 0));
        activationAcknowledged = view.method_71433(NBT_ACKNOWLEDGED, false);
        // The target lock is not persisted, so it is dropped on load and the next tick rescans
        // immediately because both cooldowns start at 0.
        opLockedTargetUuid    = null;
        opScanCooldownTicks   = 0;
        opTeleportCooldownTicks = 0;
    }

    /**
     * Clamps {@code s} to the valid range {@code [0, STAGE_MAX]}.
     * Prevents a corrupt NBT value from producing an out-of-range stage.
     */
    private static int clampStage(int s) {
        if (s < 0) return 0;
        if (s > STAGE_MAX) return STAGE_MAX;
        return s;
    }

    // ── Item consumption / stage progression ──────────────────────────────

    /**
     * Checks whether the held item advances the easter-egg sequence and
     * either progresses to the next stage or resets to 0 on a wrong item.
     *
     * <p>Conditions for the call to proceed at all:
     * <ul>
     *   <li>Entity is tamed</li>
     *   <li>Easter stage is less than {@link #STAGE_MAX} (not yet activated)</li>
     *   <li>The interacting player is the registered owner</li>
     *   <li>The held item is one of the three candidate items</li>
     * </ul>
     *
     * <p>On the item expected for the current stage: consumes one, increments
     * {@link #easterEventsCount}, advances {@link #easterStage}, and if this is
     * the final stage, activates OP mode.
     *
     * <p>On a candidate item for a different stage: resets the stage to 0,
     * so the player must start the sequence over.
     *
     * @param player the interacting player (must be the registered owner)
     * @param hand   the hand holding the item
     * @return {@code true} if the interaction was consumed (either accepted or reset);
     *         {@code false} otherwise
     */
    public boolean tryConsumeActivationItem(class_1657 player, class_1268 hand) {
        // Once OP mode is reached the sequence is closed, so further feeding falls through to the
        // entity's normal interaction handling.
        if (!entity.method_6181() || easterStage >= STAGE_MAX) {
            return false;
        }
        if (!isOwner(player)) {
            return false;
        }

        class_1799 held = player.method_5998(hand);
        if (held.method_7960()) {
            return false;
        }

        boolean isCandidate = held.method_31574(class_1802.field_8137)
                || held.method_31574(class_1802.field_8712)
                || held.method_31574(class_1802.field_8477);
        // Non-candidate items return false so they never reset progress and stay free for other
        // interactions.
        if (!isCandidate) {
            return false;
        }

        // Expected is never null here because the guard above keeps the stage in 0..2.
        class_1799 expected = getExpectedItemForStage(easterStage);
        if (expected != null && held.method_31574(expected.method_7909())) {
            // Only the correct item is consumed; a wrong candidate below is left in the player's
            // hand.
            held.method_7934(1);
            easterEventsCount += 1;
            easterStage += 1;
            // Gear, modifier and effects are only applied when the feeder is a server player, even
            // though the stage has already reached STAGE_MAX.
            if (easterStage == STAGE_MAX && player instanceof class_3222 sp) {
                activateOpMode(sp);
            }
            return true;
        }

        // Wrong item for the current stage → reset.
        easterStage = 0;
        return true;
    }

    /**
     * Returns the {@link class_1799} that the player should be feeding at the
     * given stage, or {@code null} for stage ≥ {@link #STAGE_MAX}.
     *
     * <p>Used by {@link #tryConsumeActivationItem} to validate that the held
     * item matches the <em>expected</em> stage-index item, not just any of the
     * three candidates.
     */
    @Nullable
    private static class_1799 getExpectedItemForStage(int stage) {
        return switch (stage) {
            case 0 -> new class_1799(class_1802.field_8137);
            case 1 -> new class_1799(class_1802.field_8712);
            case 2 -> new class_1799(class_1802.field_8477);
            default -> null;
        };
    }

    private boolean isOwner(class_1657 player) {
        class_10583<class_1309> ref = entity.method_66287();
        return ref != null && ref.method_66256(player);
    }

    // ── OP mode activation ─────────────────────────────────────────────────

    /**
     * Activates OP mode on the entity: resets all in-progress state, applies
     * OP gear, attack-damage modifier, and status effects, then triggers the
     * activation acknowledgement if it hasn't played yet.
     *
     * @param owner the player who completed the third feed step
     */
    public void activateOpMode(class_3222 owner) {
        // Set explicitly so that a direct call outside the feeding sequence also leaves isOpMode()
        // true.
        easterStage = STAGE_MAX;
        // The entity's own state is reset before gear and modifiers are applied, so the reset
        // cannot strip them.
        entity.resetAllState();
        applyOpGear();
        applyOpAttackModifier();
        refreshOpEffects();

        // The flag is persisted, so the acknowledgement plays at most once for this entity,
        // including across reloads and repeated activations.
        if (!activationAcknowledged) {
            activationAcknowledged = true;
            entity.triggerAcknowledgement();
        }
    }

    /**
     * Replaces the entity's armour and main-hand equipment with the OP gear set.
     */
    private void applyOpGear() {
        class_1799 helmet        = new class_1799(class_1802.field_22027);
        class_1799 chestplate    = new class_1799(class_1802.field_22028);
        class_1799 leggings      = new class_1799(class_1802.field_22029);
        class_1799 boots         = new class_1799(class_1802.field_22030);
        class_1799 sword         = new class_1799(class_1802.field_22022);

        addArmorEnchants(helmet);
        addArmorEnchants(chestplate);
        addArmorEnchants(leggings);
        addArmorEnchants(boots);
        addSwordEnchants(sword);

        entity.method_5673(class_1304.field_6169, helmet);
        entity.method_5673(class_1304.field_6174, chestplate);
        entity.method_5673(class_1304.field_6172,  leggings);
        entity.method_5673(class_1304.field_6166,  boots);
        entity.method_5673(class_1304.field_6173, sword);
    }

    /** Intentionally empty: armour pieces receive no enchantments. */
    private static void addArmorEnchants(class_1799 stack) {
    }

    /** Intentionally empty: the sword receives no enchantments. */
    private static void addSwordEnchants(class_1799 stack) {
    }

    // ── Attack-damage modifier ─────────────────────────────────────────────

    /**
     * Adds an OP attack-damage modifier to the entity so its effective attack
     * damage approaches {@value #OP_DAMAGE_TARGET}.
     *
     * <p>The modifier is always recreated (remove-then-add). The modifier amount
     * is computed as {@code max(0, OP_DAMAGE_TARGET − currentBaseAttackDamage)}.
     */
    private void applyOpAttackModifier() {
        class_1324 inst = entity.method_5996(class_5134.field_23721);
        if (inst == null) {
            return;
        }
        // Any earlier modifier under the same id is removed first, so repeated activation replaces
        // it instead of stacking or colliding.
        class_1322 existing = inst.method_6199(OP_ATTACK_MOD_ID);
        if (existing != null) {
            inst.method_6200(OP_ATTACK_MOD_ID);
        }
        double base = inst.method_6201();
        // The amount tops the base value up to the target; for example a base of 2.0 gives
        // 99997.0, for a total of 99999.0. A base above the target yields 0 rather than a negative
        // modifier.
        double add  = Math.max(0.0D, OP_DAMAGE_TARGET - base);
        inst.method_26837(new class_1322(OP_ATTACK_MOD_ID, add, class_1322.class_1323.field_6328));
    }

    // ── Server tick ────────────────────────────────────────────────────────

    /**
     * Per-tick OP mode logic on the server.
     *
     * <p>No-op if OP mode is not active. If the owner is missing or dead, the
     * target lock is cleared.
     * <p>Each tick when eligible:
     * <ol>
     *   <li>Refresh Speed II + Jump Boost VI.</li>
     *   <li>Run the anti-stuck and damage guards.</li>
     *   <li>Validate the current locked target (still alive, still in world).
     *       <ul>
     *         <li><b>Valid:</b> engage (call {@code method_5980}).</li>
     *         <li><b>Invalid / absent:</b> clear the lock and disengage. Once the scan
     *             cooldown, counted down by the lookup, reaches zero, call
     *             {@link #acquireOpTarget} to search for a new target.</li>
     *       </ul>
     *   </li>
     *   <li>If no target was locked, run {@link #teleportToOwnerIfTooFar} as a
     *       safety-net in case the entity is too far from its owner.</li>
     * </ol>
     */
    public void serverTick() {
        if (!isOpMode()) {
            return;
        }
        // All OP logic runs only in a server world; elsewhere nothing is refreshed.
        if (!(entity.method_73183() instanceof class_3218 world)) {
            return;
        }

        // Effects are refreshed before the owner check, so they persist even while the owner is
        // absent.
        refreshOpEffects();

        class_1309 owner = entity.method_35057();
        // Without a living owner the lock is dropped and neither the guards nor the owner teleport
        // run this tick.
        if (owner == null || !owner.method_5805()) {
            clearOpLock();
            return;
        }

        // Anti-Stuck & Damage-Guard checks
        checkStuckGuard(world);
        checkDamageGuard();

        // This call may itself run a scan and lock a new target when no UUID is stored.
        class_1309 locked = getOpLockedTargetEntity(world);
        // A resolved but dead target falls through and is cleared below.
        if (locked != null && locked.method_5805()) {
            entity.method_5980(locked);
            return;
        }

        // Reached when the lock is empty, unresolvable or dead; the entity's current attack target
        // is cleared to match.
        clearOpLock();
        entity.method_5980(null);

        // The lookup above already counted the cooldown down this tick; scan when it expires.
        if (opScanCooldownTicks == 0) {
            opScanCooldownTicks = OP_SCAN_COOLDOWN_TICKS;
            acquireOpTarget(world);
        }

        // The owner teleport only runs while nothing is locked, so chasing a target always takes
        // priority over returning.
        if (opLockedTargetUuid == null) {
            teleportToOwnerIfTooFar(world, owner);
        }
    }

    /**
     * Breaks the entity out of navigation-stuck states.
     *
     * <p>Counts the ticks in which navigation is idle while the target is more
     * than 4 blocks away. After more than 60 such ticks the target lock is
     * released and the entity falls back to its owner.
     *
     * @param world the server world, required for teleport safety checks
     */
    private void checkStuckGuard(class_3218 world) {
        // Both guards watch the entity's current attack target, not the stored UUID.
        class_1309 target = entity.method_5968();
        if (target == null) {
            stuckTicks = 0;
            lastTargetPos = null;
            return;
        }

        double dist = entity.method_5858(target);
        // The distance is squared, so 16.0 means 4 blocks. A tick counts only when navigation is
        // idle; any moving or close tick resets the count.
        if (entity.method_5942().method_6357() && dist > 16.0D) {
            stuckTicks++;
        } else {
            stuckTicks = 0;
        }

        // The counter must exceed 60, so the release happens on the 61st consecutive idle tick.
        if (stuckTicks > 60) {
            clearOpLock();
            // The lock was cleared just above, so the teleport's own no-lock check passes, and it
            // still only fires when the owner is beyond the threshold.
            teleportToOwnerIfTooFar(world, entity.method_35057()); // Fall back to the owner
            stuckTicks = 0;
        }
    }

    /**
     * Checks if the entity is dealing damage to the target.
     * If the target's health does not decrease for 60 ticks while the entity is swinging its hand,
     * the target lock is released.
     */
    private void checkDamageGuard() {
        class_1309 target = entity.method_5968();
        if (target == null) {
            lastTargetHealth = -1.0F;
            failedDamageTicks = 0;
            return;
        }

        float currentHealth = target.method_6032();
        if (lastTargetHealth != -1.0F) {
            // If we are swinging but health doesn't drop for a long time:
            if (entity.field_6251 > 0.0F && currentHealth >= lastTargetHealth) {
                failedDamageTicks++;
            } else if (currentHealth < lastTargetHealth) {
                failedDamageTicks = 0;
            }
        }
        
        // The sample is stored every tick, so each comparison is against the previous tick only.
        lastTargetHealth = currentHealth;

        // If after 3 seconds (60 ticks) no damage was dealt:
        if (failedDamageTicks > 60) {
            clearOpLock();
            failedDamageTicks = 0;
        }
    }

    /**
     * Re-applies Speed II and Jump Boost VI with a short duration so they are
     * refreshed rather than expiring. Called every server tick when OP mode is active.
     */
    private void refreshOpEffects() {
        // Each tick the 60-tick duration is reapplied, so the effects never lapse while OP mode is
        // active. The flags mark them ambient with no particles and no icon.
        entity.method_6092(new class_1293(class_1294.field_5904, OP_EFFECT_REFRESH_TICKS, OP_SPEED_AMPLIFIER, true, false, false));
        entity.method_6092(new class_1293(class_1294.field_5913, OP_EFFECT_REFRESH_TICKS, OP_JUMP_AMPLIFIER,  true, false, false));
    }

    // ── Target acquisition ─────────────────────────────────────────────────

    /**
     * Returns the world entity whose UUID is stored in {@link #opLockedTargetUuid},
     * performing a fresh scan if no UUID is currently stored.
     *
     * <p>This read-through approach means callers always get a live entity or
     * {@code null}; they never hold a stale reference across ticks.
     *
     * @param world the server world used for entity lookup
     * @return the resolved target entity, or {@code null} if none is currently valid
     */
    @Nullable
    private class_1309 getOpLockedTargetEntity(class_3218 world) {
        if (opLockedTargetUuid == null) {
            // While nothing is locked, this path counts the cooldown down and scans at most once
            // every OP_SCAN_COOLDOWN_TICKS.
            if (opScanCooldownTicks > 0) {
                opScanCooldownTicks--;
                return null;
            }
            opScanCooldownTicks = OP_SCAN_COOLDOWN_TICKS;
            acquireOpTarget(world);
            if (opLockedTargetUuid == null) {
                return null;
            }
        }
        // The lookup yields null for an entity that is unloaded or gone, and the type check below
        // rejects non-living entities, so the caller then clears the lock.
        class_1297 e = world.method_66347(opLockedTargetUuid);
        return (e instanceof class_1309 living) ? living : null;
    }

    /**
     * Scans for the nearest valid hostile target and stores its UUID.
     *
     * <p>Three-phase scan:
     * <ol>
     *   <li>Bounding-box pre-filter: uses {@link class_238} around the owner to
     *       cheaply collect all {@link class_1588} entities that are alive.</li>
     *   <li>Validity filter: requires the candidate to be within
     *       {@link #OP_SCAN_RADIUS_SQ} of the owner and visible to at least one
     *       of {owner, this entity}.</li>
     *   <li>Nearest-match: selects the candidate with the smallest distance-squared.</li>
     * </ol>
     *
     * <p>If a target is found, engages it immediately via {@code method_5980}.
     *
     * @param world the server world to search in
     */
    private void acquireOpTarget(class_3218 world) {
        class_1309 owner = entity.method_35057();
        if (owner == null) {
            return;
        }

        // The box reaches 24 blocks horizontally but only 16 blocks vertically around the owner.
        // The sphere test below trims its corners.
        class_238 box = owner.method_5829().method_1009(OP_SCAN_RADIUS, 16.0D, OP_SCAN_RADIUS);
        class_1588 best = null;
        double bestSq = Double.MAX_VALUE;

        for (class_1588 h : world.method_8390(class_1588.class, box, class_1309::method_5805)) {
            double dSq = owner.method_5858(h);
            if (dSq > OP_SCAN_RADIUS_SQ) {
                continue;
            }
            // A hostile seen by either the owner or this entity qualifies.
            if (!owner.method_6057(h) && !entity.method_6057(h)) {
                continue;
            }
            // The strict comparison keeps the first candidate found when two are equally near.
            if (dSq < bestSq) {
                bestSq = dSq;
                best = h;
            }
        }

        if (best != null) {
            opLockedTargetUuid = best.method_5667();
            entity.method_5980(best);
        }
    }

    // ── Owner teleport safety-net ──────────────────────────────────────────

    /**
     * Teleports the entity near its owner if the entity is more than
     * {@value #OP_OWNER_TELEPORT_THRESHOLD} blocks away and no target is locked.
     *
     * <p>Cooldown: {@value #OP_TELEPORT_COOLDOWN_TICKS} ticks between attempts.
     * On successful teleport, navigation is stopped so the entity doesn't
     * immediately try to path back.
     *
     * @param world the server world for safety checks
     * @param owner the entity's owner
     */
    private void teleportToOwnerIfTooFar(class_3218 world, class_1309 owner) {
        if (opLockedTargetUuid != null) {
            return;
        }
        // Squared distances are compared, so the threshold is 24 blocks, that is 576 squared.
        double distSq = entity.method_5858(owner);
        if (distSq <= OP_OWNER_TELEPORT_THRESHOLD_SQ) {
            return;
        }
        // The cooldown only counts down while the owner is out of range, so it stalls whenever the
        // entity is close.
        if (opTeleportCooldownTicks > 0) {
            opTeleportCooldownTicks--;
            return;
        }
        // The cooldown is only set after a successful teleport; a failed attempt is retried on the
        // next eligible tick.
        if (tryTeleportNear(world, owner.method_24515())) {
            opTeleportCooldownTicks = OP_TELEPORT_COOLDOWN_TICKS;
            entity.method_5942().method_6340();
        }
    }

    /**
     * Attempts to find a valid landing position near {@code ownerPos} and teleports
     * the entity there. Makes up to {@value #OP_TELEPORT_ATTEMPTS} random attempts.
     *
     * <p>Each candidate offset is sampled at a random angle within a ring of
     * {@link #OP_TELEPORT_MIN_RADIUS}–{@link #OP_TELEPORT_MAX_RADIUS} blocks,
     * then validated by {@link #findValidFeetPos}.
     *
     * @param world     the server world
     * @param ownerPos  the owner's current position (block)
     * @return {@code true} if the entity was successfully teleported
     */
    private boolean tryTeleportNear(class_3218 world, class_2338 ownerPos) {
        // An owner outside the world border yields no teleport at all.
        if (!world.method_8621().method_11952(ownerPos)) {
            return false;
        }
        for (int i = 0; i < OP_TELEPORT_ATTEMPTS; i++) {
            double angle = entity.method_59922().method_43058() * (Math.PI * 2.0D);
            // The ring radius is linear in a uniform sample; for example 0.5 gives 2 + 0.5 × 2 = 3
            // blocks.
            double radius = class_3532.method_16436(entity.method_59922().method_43058(),
                    OP_TELEPORT_MIN_RADIUS, OP_TELEPORT_MAX_RADIUS);
            // Adding 0.5 measures the offset from the centre of the owner's block.
            double x = ownerPos.method_10263() + 0.5D + Math.cos(angle) * radius;
            double z = ownerPos.method_10260() + 0.5D + Math.sin(angle) * radius;

            // Each attempt starts at the owner's block height; findValidFeetPos then searches 2
            // blocks above and below.
            class_2338 base = class_2338.method_49637(x, ownerPos.method_10264(), z);
            class_2338 feet = findValidFeetPos(world, base);
            if (feet != null) {
                double tx = feet.method_10263() + 0.5D;
                double ty = feet.method_10264();
                double tz = feet.method_10260() + 0.5D;
                // If the move is rejected, the loop keeps trying the remaining attempts instead of
                // giving up.
                if (entity.method_6082(tx, ty, tz, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds a valid feet-position near {@code base} by scanning ±2 vertical
     * blocks anchored at the given XZ column, from top to bottom.
     *
     * <p><b>Validity criteria:</b>
     * <ul>
     *   <li>Feet, head and ground positions pass the world's position check.</li>
     *   <li>Solid floor block at {@code feet - Y}.</li>
     *   <li>Air at {@code feet} and {@code feet + Y}.</li>
     *   <li>No fluid in any of the three blocks.</li>
     *   <li>{@code feet} lies inside the world border.</li>
     * </ul>
     *
     * @param world the server world for block queries
     * @param base  XZ + reference Y column position to search from
     * @return the found {@link class_2338} feet-position, or {@code null}
     */
    @Nullable
    private static class_2338 findValidFeetPos(class_3218 world, class_2338 base) {
        // Scanning from top to bottom prefers the highest valid spot in the column.
        for (int dy = 2; dy >= -2; dy--) {
            class_2338 feet = base.method_10086(dy);
            if (!world.method_24794(feet) || !world.method_24794(feet.method_10084())) {
                continue;
            }
            class_2338 ground = feet.method_10074();
            if (!world.method_24794(ground)) {
                continue;
            }
            // The floor must be solid at the ground position, so slabs or partial blocks may be
            // rejected.
            if (!world.method_8320(ground).method_26212(world, ground)) {
                continue;
            }
            // Both the feet and head blocks must be air, giving a two-block-tall gap.
            if (!world.method_8320(feet).method_26215() || !world.method_8320(feet.method_10084()).method_26215()) {
                continue;
            }
            if (!world.method_8316(feet).method_15769() || !world.method_8316(feet.method_10084()).method_15769()) {
                continue;
            }
            // A fluid-logged floor is rejected even when the block itself is solid.
            if (!world.method_8316(ground).method_15769()) {
                continue;
            }
            if (!world.method_8621().method_11952(feet)) {
                continue;
            }
            return feet;
        }
        return null;
    }

    // ── State reset ────────────────────────────────────────────────────────

    /**
     * Clears the target lock together with the stuck and damage guard state.
     */
    public void clearOpLock() {
        opLockedTargetUuid = null;
        stuckTicks = 0;
        failedDamageTicks = 0;
        lastTargetHealth = -1.0F;
    }

    /**
     * Damage-immunity hook: while OP mode is active, all incoming damage is cancelled.
     * 
     * @param source  Incoming damage source.
     * @param amount  Incoming damage amount.
     * @return {@code true} if the damage should be cancelled entirely, {@code false} otherwise.
     */
    public boolean shouldCancelDamage(class_1282 source, float amount) {
        // Every source and amount is cancelled while OP mode is active; the arguments are not
        // consulted.
        return isOpMode();
    }
}
