// Stands in for Minecraft's Item.
package net.minecraft;

public class class_1792 {
    final int maxCount;
    final class_4174 food;
    final class_1304 armorSlot;
    final int armor;

    public class_1792(int maxCount, class_4174 food, class_1304 armorSlot, int armor) {
        this.maxCount = maxCount;
        this.food = food;
        this.armorSlot = armorSlot;
        this.armor = armor;
    }
}
