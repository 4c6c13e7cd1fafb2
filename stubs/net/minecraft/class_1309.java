// Stands in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private static final int ATTACKER_MEMORY_TICKS = 100;
    private static final int SWING_TICKS = 6;

    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_2960, class_1293> effects = new HashMap<>();
    private float health;
    private class_1309 attacker;
    private int lastAttackedTime;
    private class_1309 attacking;
    private int lastAttackTime;
    private int swingTicks = -1;
    public float field_6251;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.REGISTERED.get(type);
        if (defaults == null) {
            defaults = new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0D).method_26868(class_5134.field_23721, 1.0D).build();
        }
        defaults.baseValues.forEach((attribute, value) -> attributes.put(attribute, new class_1324(value)));
        this.health = method_6063();
    }

    public class_1324 method_5996(class_1320 attribute) {
        return attributes.get(attribute);
    }

    double attributeValue(class_1320 attribute) {
        class_1324 instance = attributes.get(attribute);
        return instance == null ? 0.0D : instance.method_6194();
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) attributeValue(class_5134.field_23716);
    }

    public void method_6025(float amount) {
        if (health > 0.0F) method_6033(health + amount);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    public int method_6096() {
        int armor = 0;
        for (class_1799 stack : equipment.values()) {
            if (!stack.method_7960()) armor += stack.method_7909().armor;
        }
        return armor;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public class_1309 method_6052() {
        if (attacking != null && field_6012 - lastAttackTime > ATTACKER_MEMORY_TICKS) attacking = null;
        return attacking;
    }

    public int method_6083() {
        return lastAttackTime;
    }

    public class_1309 method_6065() {
        if (attacker != null && field_6012 - lastAttackedTime > ATTACKER_MEMORY_TICKS) attacker = null;
        return attacker;
    }

    // The stand-in world has no blocks above the ground, so every living entity in it is in sight.
    public boolean method_6057(class_1297 entity) {
        return entity.method_73183() == method_73183();
    }

    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        // This stub always moves the entity and succeeds, while Minecraft puts the entity back and
        // returns false when the spot collides or has no floor below.
        method_5814(x, y, z);
        return true;
    }

    public boolean method_6092(class_1293 effect) {
        // Any effect replaces the one with the same id here, while Minecraft keeps the stronger or
        // longer one.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public class_1293 method_6112(class_2960 effect) {
        return effects.get(effect);
    }

    public void method_6104(class_1268 hand) {
        swingTicks = 0;
    }

    /**
     * Always false in this stub, while Minecraft reports whether an item such as a raised shield
     * or food is in use.
     */
    public boolean method_6115() {
        return false;
    }

    public boolean method_6121(class_3218 world, class_1297 target) {
        // Only the attack damage attribute is dealt here, with none of Minecraft's knockback or
        // enchantment bonuses.
        float damage = (float) attributeValue(class_5134.field_23721);
        boolean hit = target.method_64397(world, new class_1282(this), damage);
        if (hit && target instanceof class_1309 living) {
            attacking = living;
            lastAttackTime = field_6012;
        }
        return hit;
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!method_5805() || amount <= 0.0F) return false;
        if (source.method_5529() instanceof class_1309 living) {
            attacker = living;
            lastAttackedTime = field_6012;
        }
        // Armor, resistance and the hurt cooldown neither reduce nor block damage in this stub, as
        // they do in Minecraft.
        method_6033(health - amount);
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (swingTicks >= 0) {
            swingTicks++;
            field_6251 = (float) swingTicks / SWING_TICKS;
            if (swingTicks >= SWING_TICKS) {
                swingTicks = -1;
                field_6251 = 0.0F;
            }
        }
        for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tickDown()) it.remove();
        }
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        view.values.put("Health", health);
        equipment.forEach((slot, stack) -> {
            if (!stack.method_7960()) {
                view.method_71469("equipment_" + slot, class_7923.field_41178.method_10221(stack.method_7909()).toString());
                view.method_71465("equipment_count_" + slot, stack.method_7947());
            }
        });
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        if (view.values.get("Health") instanceof Float saved) health = saved;
        for (class_1304 slot : class_1304.values()) {
            view.method_71441("equipment_" + slot).ifPresent(id -> method_5673(slot,
                    new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id)), view.method_71424("equipment_count_" + slot, 1))));
        }
    }
}
