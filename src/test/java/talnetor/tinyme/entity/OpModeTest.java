/*
 * Feeds items to a tamed tiny from the owner's hand and checks the op mode that three items in a
 * fixed order unlock. The unlocked tiny gets new gear, a base of 99999 for field_23721, two
 * effects, no damage from a 5-point hit and a hunt that kills a near hostile but not a far one,
 * and it stays within 24 blocks of its owner.
 */
package talnetor.tinyme.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talnetor.tinyme.TinyMeWorld;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5134;

class OpModeTest {
    private final TinyMeWorld w = new TinyMeWorld();

    /**
     * Each feed replaces the owner's held stack with a single new item and uses it on the tiny.
     */
    private void feed(TinyMeEntity tiny, net.minecraft.class_1792 item) {
        w.use(tiny, new class_1799(item));
    }

    @Test
    void aWrongCandidateResetsTheSequence() {
        TinyMeEntity tiny = w.tamedTiny();
        feed(tiny, class_1802.field_8137);
        // A wrong second item starts the count over, so the following field_8712 and field_8477
        // are only two of the three steps.
        feed(tiny, class_1802.field_8477);
        feed(tiny, class_1802.field_8712);
        feed(tiny, class_1802.field_8477);
        assertFalse(tiny.isOpMode());
    }

    @Test
    void theThreeItemsInOrderUnlockOpMode() {
        TinyMeEntity tiny = w.tamedTiny();
        feed(tiny, class_1802.field_8137);
        feed(tiny, class_1802.field_8712);
        feed(tiny, class_1802.field_8477);
        assertTrue(tiny.isOpMode());
        assertTrue(tiny.method_6118(class_1304.field_6174).method_31574(class_1802.field_22028));
        assertTrue(tiny.method_6047().method_31574(class_1802.field_22022));
        assertEquals(99999.0, tiny.method_5996(class_5134.field_23721).method_6194());

        w.tick(1);
        // Effect levels read through method_5578 are 1 and 5 after a single tick.
        assertEquals(1, tiny.method_6112(class_1294.field_5904).method_5578());
        assertEquals(5, tiny.method_6112(class_1294.field_5913).method_5578());

        // The tiny is at (2, 0): far is 28 blocks away and near is about 12.8, from sqrt(8 * 8 +
        // 10 * 10).
        class_1588 far = w.spawn(TinyMeWorld.HOSTILE, 30, 0);
        class_1588 near = w.spawn(TinyMeWorld.HOSTILE, 10, 10);
        assertFalse(tiny.method_64397(w.world, new class_1282(near), 5.0F));
        assertEquals(20.0F, tiny.method_6032());
        // Ticks until a target is chosen, for at most 60 ticks.
        for (int t = 0; t < 60 && tiny.method_5968() == null; t++) w.tick(1);
        assertSame(near, tiny.method_5968());
        w.tick(100);
        assertFalse(near.method_5805());
        assertTrue(far.method_5805());

        w.owner.method_5814(-60, 0, 0);
        w.tick(100);
        // With the owner moved to x -60, after 100 ticks the squared distance must be at most 576,
        // which is 24 blocks.
        assertTrue(tiny.method_5858(w.owner) <= 24.0 * 24.0);
    }
}
