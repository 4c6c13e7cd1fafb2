package talnetor.tinyme.logic.defense;

import talnetor.tinyme.entity.TinyMeEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1802;

public final class TinyMeShield {
    /**
     * After a block the shield rests for 2 seconds, so a second hit right after the first lands.
     */
    private static final int BLOCK_COOLDOWN_TICKS = 40;

    private final TinyMeEntity entity;
    private int cooldownTicks;

    public TinyMeShield(TinyMeEntity entity) {
        this.entity = entity;
    }

    /**
     * Must run once per server tick; the 40-tick rest counts down only here.
     */
    public void serverTick() {
        if (cooldownTicks > 0) cooldownTicks--;
    }

    /**
     * Only hits with an attacking entity are blocked; damage without an attacker always lands.
     */
    public boolean tryBlockDamage(class_1282 source, float amount) {
        if (cooldownTicks > 0 || source.method_5529() == null) return false;
        // The matching item must also be in that equipment slot; otherwise the hit lands and no
        // rest starts.
        if (!entity.method_6118(class_1304.field_6171).method_31574(class_1802.field_8255)) return false;
        cooldownTicks = BLOCK_COOLDOWN_TICKS;
        return true;
    }

    /**
     * Lets the next hit from an attacker be blocked at once.
     */
    public void reset() {
        cooldownTicks = 0;
    }
}
