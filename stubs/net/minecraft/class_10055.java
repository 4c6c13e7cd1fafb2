// Stands in for Minecraft's PlayerEntityRenderState, with the living and armed render states folded in.
package net.minecraft;

public class class_10055 {
    public float field_53453 = 1.0F;
    public class_2561 label;
    public class_8685 field_53520;
    public boolean field_62758;
    public boolean field_53542;
    public boolean field_53543, field_53544, field_53545, field_53546;
    public boolean field_53530, field_53531, field_53532;
    public class_1799 field_55309 = class_1799.field_8037;
    public class_1799 field_53418 = class_1799.field_8037;
    public class_1799 field_53419 = class_1799.field_8037;
    public class_1799 field_53420 = class_1799.field_8037;
    public class_1799 mainHandStack = class_1799.field_8037;
    public class_1799 offHandStack = class_1799.field_8037;
}
