// Stands in for Minecraft's PlayerInventory: 9 hotbar slots, then 27 main slots.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    private static final int SIZE = 36;

    public final class_1657 field_7546;
    private final class_1799[] stacks = new class_1799[SIZE];

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        method_5448();
    }

    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < SIZE && !stack.method_7960(); i++) {
            class_1799 slot = stacks[i];
            if (!slot.method_7960() && class_1799.method_31577(slot, stack)) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7939(slot.method_7947() + moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < SIZE && !stack.method_7960(); i++) {
            if (stacks[i].method_7960()) stacks[i] = stack.method_7971(stack.method_7947());
        }
        return stack.method_7960();
    }

    /**
     * Armor and offhand slots are left out, so the size is 36 where Minecraft's inventory is
     * larger.
     */
    @Override public int method_5439() { return SIZE; }
    @Override public boolean method_5442() { return Arrays.stream(stacks).allMatch(class_1799::method_7960); }
    @Override public class_1799 method_5438(int slot) { return stacks[slot]; }
    @Override public class_1799 method_5434(int slot, int amount) { return stacks[slot].method_7971(amount); }
    @Override public class_1799 method_5441(int slot) {
        class_1799 stack = stacks[slot];
        stacks[slot] = class_1799.field_8037;
        return stack;
    }
    @Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
    /**
     * Does nothing here, while Minecraft counts a change.
     */
    @Override public void method_5431() { }
    @Override public boolean method_5443(class_1657 player) { return player == field_7546; }
    @Override public void method_5448() { Arrays.fill(stacks, class_1799.field_8037); }
}
