/*
 * The tiny's menu. On the server it is built around the entity itself, and on the client from
 * OpenData, which carries only the entity id. Slots are added in a fixed order: indices 0 to 6 are
 * the tiny's own slots, 7 to 15 its storage, 16 to 42 the player's main rows and 43 to 51 the
 * hotbar. Shift-click moving and the END constants depend on that order. Button id 0 toggles
 * sitting, and the screen stays valid while the tiny passes method_5805.
 */
package talnetor.tinyme.screen;

import talnetor.tinyme.TinyMe;
import talnetor.tinyme.entity.TinyMeEntity;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The tiny's seven equipment, food and shield slots, its nine storage slots, then the player's
 * inventory. Slot positions sit 1px inside the frames TinyMeScreen draws.
 */
public class TinyMeScreenHandler extends class_1703 {
    /**
     * These are exclusive end indices: 7 tiny slots, then 7 + 9 = 16, then 16 + 36 = 52.
     */
    private static final int TINY_SLOTS_END = 7;
    private static final int STORAGE_SLOTS_END = 16;
    private static final int PLAYER_SLOTS_END = 52;

    private final TinyMeEntity entity;

    public record OpenData(int entityId) {
        public static final class_9139<class_9129, OpenData> PACKET_CODEC =
                class_9139.method_56434(class_9135.field_49675, OpenData::entityId, OpenData::new);
    }

    /**
     * Client side: the server sends only the entity id, so the tiny is looked up in the player's
     * own world.
     */
    public TinyMeScreenHandler(int syncId, class_1661 playerInventory, OpenData data) {
        // The id is looked up in the world of the player who owns the inventory.
        this(syncId, playerInventory, (TinyMeEntity) playerInventory.field_7546.method_73183().method_8469(data.entityId()));
    }

    public TinyMeScreenHandler(int syncId, class_1661 playerInventory, TinyMeEntity entity) {
        super(TinyMe.TINY_ME_SCREEN_HANDLER, syncId);
        this.entity = entity;

        // The seven tiny slots all read one entity inventory and use the entity's slot constants
        // as indexes; the numbers are pixel offsets from the screen's top-left corner.
        class_1263 tiny = entity.getTinyMeInventory();
        method_7621(new class_1735(tiny, TinyMeEntity.SWORD_SLOT, 45, 17));
        method_7621(new class_1735(tiny, TinyMeEntity.ARMOR_HEAD_SLOT, 9, 8));
        method_7621(new class_1735(tiny, TinyMeEntity.ARMOR_CHEST_SLOT, 9, 26));
        method_7621(new class_1735(tiny, TinyMeEntity.ARMOR_LEGS_SLOT, 9, 44));
        method_7621(new class_1735(tiny, TinyMeEntity.ARMOR_FEET_SLOT, 9, 62));
        method_7621(new class_1735(tiny, TinyMeEntity.FOOD_SLOT, 45, 53));
        method_7621(new class_1735(tiny, TinyMeEntity.SHIELD_SLOT, 45, 35));

        class_1263 storage = entity.getStorageInventory();
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                // Storage index col + row * 3 runs 0 to 8 left to right and top to bottom, at x
                // 99, 117, 135 and y 26, 44, 62.
                method_7621(new class_1735(storage, col + row * 3, 99 + col * 18, 26 + row * 18));
            }
        }

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Main rows use player inventory indices 9 to 35; for example, row 1, col 2 is 2 +
                // 9 + 9 = 20, drawn at x 44, y 102.
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            // Hotbar indices 0 to 8 go on their own row at y 142 and come last in the slot list.
            method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    public boolean isSitting() {
        return entity.method_24345();
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Only button id 0 is handled; any other id is refused and changes nothing.
        if (id != 0) return false;
        entity.toggleSitting();
        return true;
    }

    /**
     * The tiny's slots empty into the player's inventory; the player's stacks go to storage only,
     * never onto the equipment slots. Nothing moves when the other side is full.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        // Slots below 16, the tiny's and its storage, move into player slots 16 to 51 searched
        // from the end; player slots move only into storage slots 7 to 15, never into 0 to 6.
        boolean moved = index < STORAGE_SLOTS_END
                ? this.method_7616(stack, STORAGE_SLOTS_END, PLAYER_SLOTS_END, true)
                : this.method_7616(stack, TINY_SLOTS_END, STORAGE_SLOTS_END, false);
        // If nothing moved, the slot is left untouched and the empty stack is returned.
        if (!moved) return class_1799.field_8037;
        // method_7616 shrinks stack in place, so the slot gets the leftover, or empty when all of
        // it moved, and the caller gets the pre-move copy.
        slot.method_7673(stack.method_7960() ? class_1799.field_8037 : stack);
        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return entity.method_5805();
    }
}
