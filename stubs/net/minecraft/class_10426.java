// Stands in for Minecraft's ArmedEntityRenderState: copies the held stacks into the state.
package net.minecraft;

public final class class_10426 {
    public static void method_65577(class_1309 entity, class_10055 state, ItemModels itemModels) {
        state.mainHandStack = entity.method_6118(class_1304.field_6173);
        state.offHandStack = entity.method_6118(class_1304.field_6171);
    }
}
