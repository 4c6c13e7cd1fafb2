/*
 * A nine-slot inventory for the tiny, backed by an array that construction and method_5448 fill
 * with the empty stack. tryInsert merges an incoming stack in two passes, and writeNbt and readNbt
 * save each slot under storage_0 to storage_8 with the static writeStack and readStack helpers,
 * which TinyMeFoodSlot also uses. The accessors hand out the stacks held in the array, so changing
 * a returned stack changes the storage.
 */
package talnetor.tinyme.logic.inventory;

import java.util.Arrays;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class TinyMeStorage implements class_1263 {
    private static final int SIZE = 9;

    private final class_1799[] stacks = new class_1799[SIZE];

    public TinyMeStorage() {
        // A new array holds nulls, and the loops below call methods on every element, so it is
        // filled with empty stacks first.
        method_5448();
    }

    /**
     * Tops up stacks of the same item before using empty slots, so partial stacks fill first. The
     * incoming stack is left as it was; the returned stack is what did not fit.
     */
    public class_1799 tryInsert(class_1799 incoming) {
        class_1799 remaining = incoming.method_7972();
        for (class_1799 stack : stacks) {
            if (remaining.method_7960()) break;
            // The first pass only touches non-empty stacks that method_31577 reports as matching;
            // empty slots are left for the second pass.
            if (!stack.method_7960() && class_1799.method_31577(stack, remaining)) {
                // Moves as many as both the remaining count and the free room allow: 40 incoming
                // onto a stack of 50 with a max of 64 moves 14 and leaves 26.
                int moved = Math.min(remaining.method_7947(), stack.method_7914() - stack.method_7947());
                stack.method_7939(stack.method_7947() + moved);
                remaining.method_7934(moved);
            }
        }
        for (int i = 0; i < SIZE && !remaining.method_7960(); ++i) {
            if (stacks[i].method_7960()) {
                // method_7971 splits off up to one full stack and shrinks remaining by that
                // amount, so 100 of a 64-stack item put 64 in one empty slot and 36 in the next.
                stacks[i] = remaining.method_7971(remaining.method_7914());
            }
        }
        // When everything fit, the shared empty stack is returned instead of the emptied copy.
        return remaining.method_7960() ? class_1799.field_8037 : remaining;
    }

    public void writeNbt(class_11372 view) {
        for (int i = 0; i < SIZE; ++i) writeStack(view, "storage_" + i, stacks[i]);
    }

    public void readNbt(class_11368 view) {
        // Every slot is overwritten, so a slot whose keys are absent becomes empty rather than
        // keeping its old stack.
        for (int i = 0; i < SIZE; ++i) stacks[i] = readStack(view, "storage_" + i);
    }

    /**
     * A stack is saved as its item id and count; an empty stack writes nothing and reads back as
     * empty.
     */
    public static void writeStack(class_11372 view, String key, class_1799 stack) {
        if (stack.method_7960()) return;
        view.method_71469(key + "_id", class_7923.field_41178.method_10221(stack.method_7909()).toString());
        view.method_71465(key + "_count", stack.method_7947());
    }

    public static class_1799 readStack(class_11368 view, String key) {
        // Only the id key decides whether a stack exists; a missing count key defaults to 1.
        return view.method_71441(key + "_id")
                .map(id -> new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id)), view.method_71424(key + "_count", 1)))
                .orElse(class_1799.field_8037);
    }

    @Override public int method_5439() { return SIZE; }
    /**
     * Reports empty only when all nine stacks are empty.
     */
    @Override public boolean method_5442() { return Arrays.stream(stacks).allMatch(class_1799::method_7960); }
    @Override public class_1799 method_5438(int slot) { return stacks[slot]; }
    /**
     * Splits from the stack held in the slot, so the slot keeps whatever is left.
     */
    @Override public class_1799 method_5434(int slot, int amount) { return stacks[slot].method_7971(amount); }
    /**
     * Hands over the stack itself and puts the empty stack in its place.
     */
    @Override public class_1799 method_5441(int slot) {
        class_1799 stack = stacks[slot];
        stacks[slot] = class_1799.field_8037;
        return stack;
    }
    @Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
    @Override public void method_5431() { }
    /**
     * Any player may use the storage; the screen handler's own check decides whether the screen
     * stays open.
     */
    @Override public boolean method_5443(class_1657 player) { return true; }
    @Override public void method_5448() { Arrays.fill(stacks, class_1799.field_8037); }
}
