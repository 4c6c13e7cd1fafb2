/*
 * Drives TinyMeEntity through a TinyMeWorld fixture: each test spawns a tiny, either wild through
 * w.spawn or owned through w.tamedTiny, acts on it with w.use and w.tick, then asserts on its
 * state. The cases cover item use on the tiny, sitting, hand feeding, following, combat timing,
 * target locking, the timed item offer, the crouch and ride checks, saving and loading, and
 * removal far from players. Saves go through class_11372 and loads through class_11368, both
 * backed by a plain values map, so a test can compare two saves key by key.
 */
package talnetor.tinyme.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talnetor.tinyme.TinyMe;
import talnetor.tinyme.TinyMeWorld;

import org.junit.jupiter.api.Test;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

class TinyMeEntityTest {
    /**
     * Built again for every test, because JUnit by default makes a new instance per test method,
     * so entities, owner flags and inventories never carry over between tests.
     */
    private final TinyMeWorld w = new TinyMeWorld();

    @Test
    void swordsTameToThePlayerAndAreKept() {
        // Each of the three items is used on its own newly spawned tiny, so every assertion in the
        // loop body must hold for each item.
        for (var sword : new net.minecraft.class_1792[] { class_1802.field_8371, class_1802.field_8802, class_1802.field_22022 }) {
            TinyMeEntity tiny = w.spawn(TinyMe.TINY_ME, 2, 0);
            class_1799 held = new class_1799(sword);
            // field_5812 is the class_1269 built as accepted, so the owner's use with this item
            // must be accepted.
            assertSame(class_1269.field_5812, w.use(tiny, held));
            assertTrue(tiny.method_6181());
            assertSame(w.owner, tiny.method_35057());
            // The held stack must still count 1 after the use, so taming uses the item without
            // consuming it.
            assertEquals(1, held.method_7947());
        }
        TinyMeEntity wild = w.spawn(TinyMe.TINY_ME, 2, 0);
        // field_5811 is the class_1269 built as not accepted: a use with this other item is passed
        // on, and method_6181 must stay false.
        assertSame(class_1269.field_5811, w.use(wild, new class_1799(class_1802.field_8600)));
        assertFalse(wild.method_6181());

        TinyMeEntity tiny = w.tamedTiny();
        class_3222 stranger = w.player();
        // A second player who is not the owner gets the not-accepted result, and field_7512, which
        // the screen tests read as the opened handler, stays null, so no screen opens for a
        // stranger.
        assertSame(class_1269.field_5811, tiny.method_5688(stranger, class_1268.field_5808));
        assertNull(stranger.field_7512);
    }

    @Test
    void sneakingOwnerWithEmptyHandTogglesSitting() {
        TinyMeEntity tiny = w.tamedTiny();
        class_1588 hostile = w.spawn(TinyMeWorld.HOSTILE, 30, 0);
        // A target and a running path are set first, so the assertions below can show that sitting
        // clears both.
        tiny.method_5980(hostile);
        tiny.method_5942().method_6335(hostile, 1.0);
        w.owner.method_5660(true);

        // The first use with field_8037 while the owner sneaks must sit the tiny, clear its target
        // and finish navigation; the identical second use must stand it up, so one input toggles.
        w.use(tiny, class_1799.field_8037);
        assertTrue(tiny.method_24345());
        assertNull(tiny.method_5968());
        assertTrue(tiny.method_5942().method_6357());
        w.use(tiny, class_1799.field_8037);
        assertFalse(tiny.method_24345());
    }

    @Test
    void handFeedingHealsByFoodKind() {
        TinyMeEntity tiny = w.tamedTiny();
        // heals[i] belongs to foods[i]: from 10 health the three foods must give 12, 16 and 18.
        float[] heals = { 2, 6, 8 };
        class_1799[] foods = { new class_1799(class_1802.field_8229, 2), new class_1799(class_1802.field_8176, 2), new class_1799(class_1802.field_8463, 2) };
        for (int i = 0; i < foods.length; i++) {
            // Health is reset to 10 each round, so each expected value is simply 10 plus that
            // food's heal, whatever the previous round left.
            tiny.method_6033(10);
            w.use(tiny, foods[i]);
            assertEquals(10 + heals[i], tiny.method_6032());
            // Every food stack starts at 2, so exactly one item is taken per feeding.
            assertEquals(1, foods[i].method_7947());
        }
        // With this owner flag set, feeding foods[0], which already holds 1, must still leave it
        // at 1, so nothing is taken from the owner's stack.
        w.owner.method_31549().field_7477 = true;
        tiny.method_6033(10);
        w.use(tiny, foods[0]);
        assertEquals(1, foods[0].method_7947());

        // At full health the food is not eaten and the use opens the screen instead.
        tiny.method_6033(20);
        w.use(tiny, foods[1]);
        assertEquals(1, foods[1].method_7947());
    }

    @Test
    void followsAndTeleportsToTheOwnerPastFourteenBlocks() {
        TinyMeEntity tiny = w.tamedTiny();
        // Starting 9 blocks off on x, 40 ticks must bring the squared distance to 9 or less, which
        // means within 3 blocks of the owner.
        tiny.method_5814(9, 0, 0);
        w.tick(40);
        assertTrue(tiny.method_5858(w.owner) <= 9.0);

        // Moving the owner to x 100 puts it far past fourteen blocks; one tick must then put the
        // tiny within 5 blocks (squared 25) and at y 0.
        w.owner.method_5814(100, 0, 0);
        w.tick(1);
        assertTrue(tiny.method_5858(w.owner) <= 25.0);
        assertEquals(0.0, tiny.method_23318());
    }

    @Test
    void guardsTheOwnerAndHitsEveryFifteenTicksWithASword() {
        TinyMeEntity tiny = w.tamedTiny();
        // The sword goes in slot field_6173, and the hostile starts at (5, 5).
        tiny.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
        class_1588 hostile = w.spawn(TinyMeWorld.HOSTILE, 5, 5);
        int firstHit = -1;
        boolean swung = false;
        // The loop ends once the hostile is no longer alive, or after at most 400 ticks.
        for (int t = 0; t < 400 && hostile.method_5805(); t++) {
            w.tick(1);
            // A positive field_6251 on any tick means a swing was seen, and the |= keeps that
            // result for the rest of the loop.
            swung |= tiny.field_6251 > 0;
            // firstHit records the tick at which health first drops below 20, the hostile's
            // starting value.
            if (firstHit < 0 && hostile.method_6032() < 20) firstHit = t;
            // Health 16 means two hits of 2 each (20 to 18 to 16); a first hit seen at t 20 must
            // be followed by this one at t 36.
            if (hostile.method_6032() == 16) {
                // 15 ticks pass between two hits.
                assertEquals(16, t - firstHit);
                break;
            }
        }
        assertSame(hostile, tiny.method_5968());
        assertTrue(swung);
        // Another 200 ticks must be enough for the tiny to finish off the hostile.
        w.tick(200);
        assertFalse(hostile.method_5805());
    }

    @Test
    void ownerHitLocksTheTinyUntilThePlainUseReleasesIt() {
        TinyMeEntity tiny = w.tamedTiny();
        var chicken = w.spawn(TinyMeWorld.CHICKEN, 4, 4);
        // The owner hitting the chicken is what locks the tiny onto it; one tick lets the tiny
        // take the chicken as its target.
        w.owner.method_6121(w.world, chicken);
        w.tick(1);
        assertTrue(tiny.hasLockedTarget());
        assertSame(chicken, tiny.method_5968());

        // A plain use while locked is accepted and releases the lock, but it must open no screen,
        // unlike open() in TinyMeScreenHandlerTest, where the same use on an unlocked tiny opens
        // one.
        assertSame(class_1269.field_5812, w.use(tiny, class_1799.field_8037));
        assertFalse(tiny.hasLockedTarget());
        assertNull(tiny.method_5968());
        assertNull(w.owner.field_7512);

        // A locked target that leaves the owner's 25-block bubble is dropped.
        var far = w.spawn(TinyMeWorld.CHICKEN, 4, 4);
        w.owner.method_6121(w.world, far);
        w.tick(1);
        // The lock is first formed with the chicken close by, then the chicken is moved out to x
        // 40, so the next tick alone must drop the lock.
        far.method_5814(40, 0, 0);
        w.tick(1);
        assertFalse(tiny.hasLockedTarget());
    }

    @Test
    void offersAFlowerEveryTenMinutes() {
        TinyMeEntity tiny = w.tamedTiny();
        // A sword in hand, so the test can check that it comes back after the offer.
        tiny.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
        // 11,990 ticks is just short of ten minutes at 20 ticks per second (12,000), so the sword
        // must still be in hand.
        w.tick(11_990);
        assertTrue(tiny.method_6047().method_31574(class_1802.field_8802));
        // 200 more ticks, 12,190 in all, passes that mark, so field_8880 must now be in the tiny's
        // hand.
        w.tick(200);
        assertTrue(tiny.method_6047().method_31574(class_1802.field_8880));

        // Saved while offering, it loads holding its sword again, not the flower.
        class_11372 saved = new class_11372();
        tiny.method_5647(saved);
        TinyMeEntity loaded = TinyMe.TINY_ME.method_5883(w.world);
        loaded.method_5651(new class_11368(saved.values));
        assertTrue(loaded.method_6047().method_31574(class_1802.field_8802));

        // A plain use takes the offered item: it must end up in the owner's inventory slot 0, and
        // the sword must be back in the tiny's hand.
        w.use(tiny, class_1799.field_8037);
        assertTrue(w.owner.method_31548().method_5438(0).method_31574(class_1802.field_8880));
        assertTrue(tiny.method_6047().method_31574(class_1802.field_8802));
    }

    @Test
    void easterEggsCrouchLaunchAFireworkAndRideAChicken() {
        TinyMeEntity tiny = w.tamedTiny();
        var chicken = w.spawn(TinyMeWorld.CHICKEN, 3, 3);
        // The owner sneaks for the whole run; a crouch by the tiny only counts while method_8510
        // is below 12,000.
        w.owner.method_5660(true);
        boolean mimicked = false;
        boolean rode = false;
        // Runs up to 24,000 ticks and stops as soon as the tiny's vehicle is the chicken.
        for (int t = 0; t < 24_000 && !rode; t++) {
            w.tick(1);
            mimicked |= w.world.method_8510() < 12_000 && tiny.method_5715();
            rode = tiny.method_5854() == chicken;
        }
        assertTrue(mimicked);
        assertTrue(rode);
        // Afterwards exactly one class_1671 must exist in the world, and the field_49616 component
        // of its stack must hold exactly one explosion.
        var rockets = w.world.method_8390(net.minecraft.class_1671.class, null, e -> true);
        assertEquals(1, rockets.size());
        assertEquals(1, rockets.get(0).method_7495().method_58694(net.minecraft.class_9334.field_49616).explosions().size());
    }

    @Test
    void savedStateLoadsIntoANewTiny() {
        TinyMeEntity tiny = w.tamedTiny();
        // Three food items and 10 health start a meal; after 5 ticks the save must read
        // eating_ticks 27, which is 32 minus 5, matching the 32-tick meal in
        // TinyMeFoodAndStorageTest.
        tiny.setFoodStack(new class_1799(class_1802.field_8229, 3));
        tiny.method_6033(10);
        w.tick(5);
        tiny.method_24346(true);
        // One use with field_8137, the first of the three items TinyMeCombatAndShieldTest uses to
        // reach op mode, must leave op_stage at 1 in the save.
        w.use(tiny, new class_1799(class_1802.field_8137));
        // 70 items fill storage slot 0 to 64 and put 6 in slot 1, the count checked after loading.
        tiny.tryInsertIntoStorage(new class_1799(class_1802.field_20412, 70));
        class_11372 saved = new class_11372();
        tiny.method_5647(saved);

        TinyMeEntity loaded = TinyMe.TINY_ME.method_5883(w.world);
        // A new tiny read from the saved map must take over the owner, sitting, storage and food
        // of the first one.
        loaded.method_5651(new class_11368(saved.values));
        assertSame(w.owner, loaded.method_35057());
        assertTrue(loaded.method_24345());
        assertEquals(6, loaded.getStorageStack(1).method_7947());
        assertEquals(3, loaded.getFoodStack().method_7947());
        class_11372 again = new class_11372();
        loaded.method_5647(again);
        // Saving the loaded tiny again must give an equal map, so every key written survives a
        // load and a second save unchanged.
        assertEquals(saved.values, again.values);
        assertEquals(1, again.values.get("op_stage"));
        assertEquals(27, again.values.get("eating_ticks"));
    }

    @Test
    void onlyAWildTinyDespawnsFarFromPlayers() {
        // The wild tiny and the sitting tamed tiny both stand 200 blocks out on x; after one tick
        // only the wild one must be gone.
        TinyMeEntity wild = w.spawn(TinyMe.TINY_ME, 200, 0);
        TinyMeEntity tamed = w.tamedTiny();
        tamed.method_24346(true);
        tamed.method_5814(200, 0, 0);
        w.tick(1);
        assertFalse(wild.method_5805());
        assertTrue(tamed.method_5805());
    }
}
