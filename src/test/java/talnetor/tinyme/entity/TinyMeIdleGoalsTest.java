/*
 * Runs a tiny for hundreds of ticks in a TinyMeWorld and checks that it only moves when it should:
 * a wild tiny far from players must move, while a wild tiny near a player and a sitting tamed tiny
 * must keep their exact spawn coordinates.
 */
package talnetor.tinyme.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talnetor.tinyme.TinyMe;
import talnetor.tinyme.TinyMeWorld;

import org.junit.jupiter.api.Test;

class TinyMeIdleGoalsTest {
    private final TinyMeWorld w = new TinyMeWorld();

    @Test
    void aWildTinyLeftAloneWanders() {
        TinyMeEntity tiny = w.spawn(TinyMe.TINY_ME, 50, 0);
        w.tick(1000);
        // The x and z distances from the spawn point (50, 0) are added, and the sum must exceed
        // half a block.
        assertTrue(Math.abs(tiny.method_23317() - 50) + Math.abs(tiny.method_23321()) > 0.5);
    }

    @Test
    void aWildTinyStandsStillNearAPlayer() {
        TinyMeEntity tiny = w.spawn(TinyMe.TINY_ME, 3, 0);
        w.tick(600);
        // Exact equality, so not even a fractional drift in x or z over 600 ticks is allowed.
        assertEquals(3.0, tiny.method_23317());
        assertEquals(0.0, tiny.method_23321());
    }

    @Test
    void aSittingTamedTinyNeverWanders() {
        TinyMeEntity tiny = w.tamedTiny();
        tiny.method_24346(true);
        w.tick(1000);
        // These are the coordinates tamedTiny leaves the tiny at, so any wandering would change
        // them.
        assertEquals(2.0, tiny.method_23317());
        assertEquals(0.0, tiny.method_23321());
    }
}
