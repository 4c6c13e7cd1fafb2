// Stands in for Minecraft's HeldItemFeatureRenderer: hands the held stacks to the queue.
package net.minecraft;

public class class_989<S extends class_10055, M> extends class_3887<S, M> {
    public class_989(class_3883<S, M> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle, float limbDistance) {
        if (!state.mainHandStack.method_7960()) queue.items.add(state.mainHandStack);
        if (!state.offHandStack.method_7960()) queue.items.add(state.offHandStack);
    }
}
