// Stands in for Minecraft's ArmorFeatureRenderer: hands each worn armour piece to the queue.
package net.minecraft;

public class class_970<S extends class_10055, M, A> {
    public class_970(class_3883<S, M> context, class_11677<A> equipment, class_10197 equipmentRenderer) {
    }

    public static boolean method_64081(class_1799 stack, class_1304 slot) {
        return !stack.method_7960() && stack.method_7909().armorSlot == slot;
    }

    /**
     * Matrices, light and limb values are ignored, and each worn piece that fits its slot is only
     * queued.
     */
    public void method_17157(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle, float limbDistance) {
        submit(queue, state.field_55309, class_1304.field_6169);
        submit(queue, state.field_53418, class_1304.field_6174);
        submit(queue, state.field_53419, class_1304.field_6172);
        submit(queue, state.field_53420, class_1304.field_6166);
    }

    private static void submit(class_11659 queue, class_1799 stack, class_1304 slot) {
        if (method_64081(stack, slot)) queue.armour.add(stack);
    }
}
