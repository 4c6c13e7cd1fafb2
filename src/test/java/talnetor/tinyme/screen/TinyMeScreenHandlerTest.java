/*
 * Checks TinyMeScreenHandler as the owner sees it after a plain use on a tamed tiny: the number
 * and order of its slots, how they are bound to the tiny's equipment and storage, quick moves
 * between storage and the player inventory, the sit button, and slot positions. open() performs
 * that use and returns the handler the owner now has open.
 */
package talnetor.tinyme.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talnetor.tinyme.TinyMeWorld;
import talnetor.tinyme.entity.TinyMeEntity;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

class TinyMeScreenHandlerTest {
    private final TinyMeWorld w = new TinyMeWorld();
    private final TinyMeEntity tiny = w.tamedTiny();

    private TinyMeScreenHandler open() {
        w.use(tiny, class_1799.field_8037);
        // The cast assumes the use opened this handler; if it opened another one or none, the test
        // fails here or when the result is first used.
        return (TinyMeScreenHandler) w.owner.field_7512;
    }

    @Test
    void ownersPlainUseOpensTheTinysSlots() {
        TinyMeScreenHandler handler = open();
        // 52 slots: indices 0 to 15 belong to the tiny, with storage at 7 to 15, then the player's
        // 27 main slots from 16 and 9 hotbar slots from 43.
        assertEquals(52, handler.field_7761.size());

        // A stack put into slot 0 must show up at once in tiny.method_6047, so that slot writes
        // straight to the tiny's hand.
        handler.field_7761.get(0).method_7673(new class_1799(class_1802.field_8802));
        assertTrue(tiny.method_6047().method_31574(class_1802.field_8802));

        // Player inventory index 9 is handler slot 16, the first main slot; quick-moving it must
        // put all 10 items in storage slot 0 and empty the source.
        w.owner.method_31548().method_5447(9, new class_1799(class_1802.field_20412, 10));
        handler.method_7601(w.owner, 16);
        assertEquals(10, tiny.getStorageStack(0).method_7947());
        assertTrue(w.owner.method_31548().method_5438(9).method_7960());
        // Quick-moving slot 7, the first storage slot, back must empty it and put the 10 items in
        // player inventory index 8.
        handler.method_7601(w.owner, 7);
        assertTrue(tiny.getStorageStack(0).method_7960());
        assertEquals(10, w.owner.method_31548().method_5438(8).method_7947());
    }

    @Test
    void buttonZeroTogglesSittingAndDropsTheTarget() {
        TinyMeScreenHandler handler = open();
        tiny.method_5980(w.spawn(TinyMeWorld.HOSTILE, 5, 0));
        // Button 0 is accepted and toggles sitting, clearing the target the first time; button 1
        // is refused.
        assertTrue(handler.method_7604(w.owner, 0));
        assertTrue(handler.isSitting());
        assertNull(tiny.method_5968());
        assertTrue(handler.method_7604(w.owner, 0));
        assertFalse(handler.isSitting());
        assertFalse(handler.method_7604(w.owner, 1));
    }

    @Test
    void slotsSitOnePixelInsideTheFramesTheScreenDraws() {
        TinyMeScreenHandler handler = open();
        // Sword, head, food, shield, first and last storage slot, first player row and hotbar slot.
        int[][] expected = { { 0, 44, 16 }, { 1, 8, 7 }, { 5, 44, 52 }, { 6, 44, 34 }, { 7, 98, 25 }, { 15, 134, 61 }, { 16, 7, 83 }, { 43, 7, 141 } };
        for (int[] frame : expected) {
            assertEquals(frame[1] + 1, handler.field_7761.get(frame[0]).field_7873);
            assertEquals(frame[2] + 1, handler.field_7761.get(frame[0]).field_7872);
        }
    }

    @Test
    void quickMoveIntoAFullStorageMovesNothing() {
        TinyMeScreenHandler handler = open();
        for (int i = 0; i < 9; i++) tiny.setStorageStack(i, new class_1799(class_1802.field_8477, 64));
        w.owner.method_31548().method_5447(9, new class_1799(class_1802.field_20412, 10));
        // With storage full, the quick move returns a stack for which method_7960 is true, and all
        // 10 items stay in player slot 9.
        assertTrue(handler.method_7601(w.owner, 16).method_7960());
        assertEquals(10, w.owner.method_31548().method_5438(9).method_7947());
    }
}
