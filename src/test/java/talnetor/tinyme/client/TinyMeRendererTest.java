/*
 * Renders a tiny whose owner is set from a fixed UUID and checks what the renderer submits to the
 * queue: skin texture, model type, worn armour and the label. The constructor resets the client's
 * world and crosshair target, so each test starts with no owner entity loaded and nothing under
 * the crosshair. One queue collects every render in a test, so assertions read its last model or
 * expect lists built over two renders.
 */
package talnetor.tinyme.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talnetor.tinyme.TinyMe;
import talnetor.tinyme.TinyMeWorld;
import talnetor.tinyme.entity.TinyMeEntity;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.SkinAsset;
import net.minecraft.class_10055;
import net.minecraft.class_10583;
import net.minecraft.class_1068;
import net.minecraft.class_11659;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_7920;
import net.minecraft.class_8685;

class TinyMeRendererTest {
    static {
        new TinyMe().onInitialize();
        new TinyMeClient().onInitializeClient();
    }

    // Its default skin is a slim one, unlike Steve.
    private final UUID ownerId = new UUID(0, 1);
    private final class_310 client = class_310.method_1551();
    private final TinyMeEntity tiny = new TinyMeWorld().spawn(TinyMe.TINY_ME, 2, 0);
    private final class_11659 queue = new class_11659();

    TinyMeRendererTest() {
        tiny.method_6173(true, true);
        tiny.method_66288(class_10583.method_73300(ownerId));
        // class_310.method_1551() returns the same client in every test, so its world and
        // crosshair target are reset for each new test instance.
        client.field_1687 = new class_638();
        client.field_1765 = null;
    }

    private class_10055 render() {
        // A fresh renderer is built from the factory the client initializer registered on every
        // call, and renderOnce adds its output to the shared queue.
        return EntityRendererRegistry.get(TinyMe.TINY_ME).create(new class_5617.class_5618()).renderOnce(tiny, queue);
    }

    private boolean slimModel() {
        // Casts the last submitted model to class_591 and reads its slim flag.
        return ((class_591) queue.models.get(queue.models.size() - 1)).slim();
    }

    @Test
    void loadedSlimOwnerLendsSkinAndModelAtHalfScale() {
        class_8685 skin = new class_8685(new SkinAsset(class_2960.method_60655("test", "owner.png")), class_7920.field_41122);
        // Adding a class_742 with the owner's UUID to the client world is what makes the owner
        // loaded in this test.
        client.field_1687.method_8649(new class_742(client.field_1687, ownerId, skin));
        assertEquals(0.5F, render().field_53453);
        assertTrue(slimModel());
        assertEquals(List.of(skin.comp_1626().comp_3627()), queue.textures);
    }

    @Test
    void ownerNotLoadedGetsTheDefaultSkinOfTheirUuid() {
        render();
        // With no owner entity in the client world, the expected texture comes from
        // class_1068.method_4648 for that UUID.
        assertEquals(List.of(class_1068.method_4648(ownerId).comp_1626().comp_3627()), queue.textures);
        assertTrue(slimModel());
    }

    @Test
    void armourIsSubmittedOnlyWhenWorn() {
        render();
        assertTrue(queue.armour.isEmpty());
        class_1799 helmet = new class_1799(class_1802.field_22027);
        tiny.method_5673(class_1304.field_6169, helmet);
        render();
        // Across both renders the armour list holds exactly the helmet, so the first render added
        // nothing.
        assertEquals(List.of(helmet), queue.armour);
    }

    @Test
    void labelShowsOnlyUnderTheCrosshair() {
        // Health is set to 7; the first render has no crosshair target and adds no label.
        tiny.method_6033(7);
        render();
        assertTrue(queue.labels.isEmpty());
        client.field_1765 = new class_3966(tiny);
        render();
        // With 7 health, the expected label holds 4/10, and 0 after the second symbol.
        assertEquals("\u2665 4/10  \uD83D\uDEE1 0", queue.labels.get(0).getString());
    }
}
