/*
 * Checks the tiny's own attacks and how hits on it are blocked, with a new tamed tiny and a
 * hostile at (30, 0) for each test. The hostile's method_6121 on the tiny returns whether the hit
 * landed, and the shield tests read that together with the tiny's health.
 */
package talnetor.tinyme.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talnetor.tinyme.TinyMeWorld;
import talnetor.tinyme.entity.TinyMeEntity;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.class_11368;
import net.minecraft.class_1304;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

class TinyMeCombatAndShieldTest {
    private final TinyMeWorld w = new TinyMeWorld();
    private final TinyMeEntity tiny = w.tamedTiny();
    private final class_1588 hostile = w.spawn(TinyMeWorld.HOSTILE, 30, 0);

    @Test
    void anAttackSwingsTheHandAndDamages() {
        // tryAttack must report a hit; the swing shows in field_6251 only after a tick, and one
        // hit takes the hostile from 20 to 18.
        assertTrue(tiny.tryAttack(hostile));
        w.tick(1);
        assertTrue(tiny.field_6251 > 0);
        assertEquals(18.0F, hostile.method_6032());
    }

    @Test
    void aShieldBlocksOneHitPerCooldown() {
        // With a shield in slot field_6171, the first hit is blocked, the second lands during the
        // cooldown for 1 (20 to 19), and after 40 ticks the shield blocks again.
        tiny.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
        assertFalse(hostile.method_6121(w.world, tiny));
        assertTrue(hostile.method_6121(w.world, tiny));
        assertEquals(19.0F, tiny.method_6032());
        w.tick(40);
        assertFalse(hostile.method_6121(w.world, tiny));
    }

    @Test
    void withoutAShieldEveryHitLands() {
        assertTrue(hostile.method_6121(w.world, tiny));
        assertTrue(hostile.method_6121(w.world, tiny));
        // Two unblocked hits of 1 each take the tiny from 20 to 18.
        assertEquals(18.0F, tiny.method_6032());
    }

    @Test
    void opModeCancelsBeforeTheShieldCountsABlock() {
        tiny.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
        // Using these three items in this order on the tiny puts it into op mode; op_stage in the
        // save counts the steps taken.
        for (var item : new net.minecraft.class_1792[] { class_1802.field_8137, class_1802.field_8712, class_1802.field_8477 }) {
            w.use(tiny, new class_1799(item));
        }
        assertFalse(hostile.method_6121(w.world, tiny));
        // Leaving op mode through a load shows that the cancelled hit started no shield cooldown.
        tiny.method_5651(new class_11368(Map.of("op_stage", 0)));
        // This hit is still blocked, which could not happen if the cancelled hit had started the
        // cooldown, and health stays at 20.
        assertFalse(hostile.method_6121(w.world, tiny));
        assertEquals(20.0F, tiny.method_6032());
    }
}
