/*
 * Runs a 32-tick eat on the item in the tiny's food slot. tickStart begins an eat when the tiny is
 * below max health and the slot item has a food component, and tickEnd counts down and, on the
 * last tick, heals by the component's comp_2491, takes one item and plays a sound. The shared
 * ticksLeft is saved under "eating_ticks", so an eat in progress carries over a save and load.
 */
package talnetor.tinyme.logic.food;

import talnetor.tinyme.entity.TinyMeEntity;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1799;
import net.minecraft.class_3417;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

public final class TinyMeEating {
    private static final int EAT_DURATION_TICKS = 32;

    private final TinyMeEntity entity;
    /**
     * Zero means not eating.
     */
    private int ticksLeft;

    public TinyMeEating(TinyMeEntity entity) {
        this.entity = entity;
    }

    public void tickStart() {
        // A running eat is not restarted, and a tiny at or above max health never starts one.
        if (ticksLeft > 0 || entity.method_6032() >= entity.method_6063()) return;
        if (entity.getFoodStack().method_58694(class_9334.field_50075) != null) {
            ticksLeft = EAT_DURATION_TICKS;
        }
    }

    /**
     * The food is only taken when eating finishes, so an eat cut short costs nothing, and food
     * removed from the slot meanwhile heals nothing.
     */
    public void tickEnd() {
        // Pre-decrement: with ticksLeft 1 it becomes 0 and the eat finishes on this call, so a
        // 32-tick eat finishes on the 32nd call.
        if (ticksLeft <= 0 || --ticksLeft > 0) return;
        class_1799 food = entity.getFoodStack();
        class_4174 component = food.method_58694(class_9334.field_50075);
        // The slot is checked again, since it may have changed during the countdown.
        if (food.method_7960() || component == null) return;
        entity.method_6025(component.comp_2491());
        food.method_7934(1);
        entity.setFoodStack(food);
        entity.method_5783(class_3417.field_20614.comp_349(), 1.0F, 1.0F);
    }

    public void cancel() {
        ticksLeft = 0;
    }

    public void writeNbt(class_11372 view) {
        view.method_71465("eating_ticks", ticksLeft);
    }

    /**
     * A save without the key loads as not eating.
     */
    public void readNbt(class_11368 view) {
        ticksLeft = view.method_71424("eating_ticks", 0);
    }
}
