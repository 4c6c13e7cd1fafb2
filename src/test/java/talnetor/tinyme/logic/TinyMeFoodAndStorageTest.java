/*
 * Checks the tiny's food slot and its nine storage slots through its public setters and getters,
 * with a new tamed tiny for each test. Eating is driven by ticks, and storage inserts return
 * whatever did not fit.
 */
package talnetor.tinyme.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talnetor.tinyme.TinyMeWorld;
import talnetor.tinyme.entity.TinyMeEntity;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

class TinyMeFoodAndStorageTest {
    private final TinyMeWorld w = new TinyMeWorld();
    private final TinyMeEntity tiny = w.tamedTiny();

    @Test
    void aHurtTinyEatsOneFoodOverThirtyTwoTicks() {
        // From 10 health with 3 food, nothing changes for 31 ticks; on tick 32 one item is eaten
        // and health rises by 5 to 15, leaving 2.
        tiny.setFoodStack(new class_1799(class_1802.field_8229, 3));
        tiny.method_6033(10);
        w.tick(31);
        assertEquals(10.0F, tiny.method_6032());
        w.tick(1);
        assertEquals(15.0F, tiny.method_6032());
        assertEquals(2, tiny.getFoodStack().method_7947());
    }

    @Test
    void atFullHealthNothingIsEaten() {
        tiny.setFoodStack(new class_1799(class_1802.field_8229, 3));
        // At full health, 100 ticks must leave all 3 food items.
        w.tick(100);
        assertEquals(3, tiny.getFoodStack().method_7947());
    }

    @Test
    void storageFillsMatchingStacksThenEmptySlotsAndReturnsTheRest() {
        // 70 items split into 64 in slot 0 and 6 in slot 1, so the returned remainder is empty.
        assertTrue(tiny.tryInsertIntoStorage(new class_1799(class_1802.field_20412, 70)).method_7960());
        assertEquals(64, tiny.getStorageStack(0).method_7947());
        assertEquals(6, tiny.getStorageStack(1).method_7947());
        // 60 more items: 58 top slot 1 up from 6 to 64 and the last 2 go to slot 2, so a matching
        // stack is filled before a new slot is started.
        tiny.tryInsertIntoStorage(new class_1799(class_1802.field_20412, 60));
        assertEquals(64, tiny.getStorageStack(1).method_7947());
        assertEquals(2, tiny.getStorageStack(2).method_7947());

        // With all nine slots full of another item, nothing fits, and all 70 items come back.
        for (int i = 0; i < 9; i++) tiny.setStorageStack(i, new class_1799(class_1802.field_8477, 64));
        class_1799 rest = tiny.tryInsertIntoStorage(new class_1799(class_1802.field_20412, 70));
        assertEquals(70, rest.method_7947());
    }
}
