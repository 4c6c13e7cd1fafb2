// Stands in for Minecraft's Items: the items the mod and its runs use, registered by id.
package net.minecraft;

public final class class_1802 {
    /**
     * Swords here carry no attack damage, so holding one adds nothing, unlike Minecraft.
     */
    public static final class_1792 field_8371 = register("iron_sword", 1, null, null, 0);
    public static final class_1792 field_8802 = register("diamond_sword", 1, null, null, 0);
    public static final class_1792 field_22022 = register("netherite_sword", 1, null, null, 0);
    /**
     * Only armor points are kept, while Minecraft's netherite pieces also give toughness and
     * knockback resistance.
     */
    public static final class_1792 field_22027 = register("netherite_helmet", 1, null, class_1304.field_6169, 3);
    public static final class_1792 field_22028 = register("netherite_chestplate", 1, null, class_1304.field_6174, 8);
    public static final class_1792 field_22029 = register("netherite_leggings", 1, null, class_1304.field_6172, 6);
    public static final class_1792 field_22030 = register("netherite_boots", 1, null, class_1304.field_6166, 3);
    public static final class_1792 field_8463 = register("golden_apple", 64, new class_4174(4, 9.6F, true), null, 0);
    public static final class_1792 field_8367 = register("enchanted_golden_apple", 64, new class_4174(4, 9.6F, true), null, 0);
    public static final class_1792 field_8071 = register("golden_carrot", 64, new class_4174(6, 14.4F, false), null, 0);
    public static final class_1792 field_8229 = register("bread", 64, new class_4174(5, 6.0F, false), null, 0);
    public static final class_1792 field_8176 = register("cooked_beef", 64, new class_4174(8, 12.8F, false), null, 0);
    public static final class_1792 field_8137 = register("nether_star", 64, null, null, 0);
    public static final class_1792 field_8712 = register("dragon_head", 64, null, null, 0);
    public static final class_1792 field_8477 = register("diamond", 64, null, null, 0);
    public static final class_1792 field_8639 = register("firework_rocket", 64, null, null, 0);
    public static final class_1792 field_8880 = register("poppy", 64, null, null, 0);
    public static final class_1792 field_8255 = register("shield", 1, null, null, 0);
    public static final class_1792 field_8600 = register("stick", 64, null, null, 0);
    public static final class_1792 field_20412 = register("cobblestone", 64, null, null, 0);

    private static class_1792 register(String id, int maxCount, class_4174 food, class_1304 armorSlot, int armor) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), new class_1792(maxCount, food, armorSlot, armor));
    }
}
