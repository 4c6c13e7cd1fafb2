// Stands in for Minecraft's EntityModelLayers: the player layers, slim and wide, body and equipment.
package net.minecraft;

public final class class_5602 {
    public static final class_2960 field_27577 = class_2960.method_60656("player");
    public static final class_2960 field_27581 = class_2960.method_60656("player_slim");
    public static final class_2960 field_61701 = class_2960.method_60656("player_equipment");
    public static final class_2960 field_61697 = class_2960.method_60656("player_slim_equipment");
}
