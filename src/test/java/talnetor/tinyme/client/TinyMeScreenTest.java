/*
 * Opens the tiny's screen as the client would and checks what it draws and what its button does.
 * Each test gets a fresh world with a tamed tiny; the constructor uses an empty hand on it, then
 * builds the handler from the owner's open-screen data and the sync id of its current handler. It
 * then opens the screen and lays it out at 400 by 300.
 */
package talnetor.tinyme.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talnetor.tinyme.TinyMe;
import talnetor.tinyme.TinyMeWorld;
import talnetor.tinyme.entity.TinyMeEntity;
import talnetor.tinyme.screen.TinyMeScreenHandler;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_636;

class TinyMeScreenTest {
    static {
        new TinyMe().onInitialize();
        new TinyMeClient().onInitializeClient();
    }

    private final TinyMeWorld w = new TinyMeWorld();
    private final TinyMeEntity tiny = w.tamedTiny();
    private final class_465<TinyMeScreenHandler> screen;

    // The stand-in client shares the server's world, as in single player.
    TinyMeScreenTest() {
        w.use(tiny, class_1799.field_8037);
        class_310 client = class_310.method_1551();
        client.field_1761 = new class_636(w.owner);
        class_1661 inventory = w.owner.method_31548();
        TinyMeScreenHandler handler = TinyMe.TINY_ME_SCREEN_HANDLER.create(w.owner.field_7512.field_7763, inventory, w.owner.openScreenPacket);
        screen = class_3929.open(handler, inventory, class_2561.method_43470("TinyMe"));
        screen.init(client, 400, 300);
    }

    @Test
    void drawsPanelSlotFramesAndLabels() {
        class_332 drawn = new class_332();
        screen.render(drawn);
        assertTrue(drawn.sprites.contains(class_2960.method_60656("container/inventory/effect_background_large")));
        // 16 equals the tiny's 7 slots plus its 9 storage slots in the handler.
        assertEquals(16, Collections.frequency(drawn.sprites, class_2960.method_60656("container/slot")));
        assertEquals(List.of(class_2960.method_60656("textures/gui/container/inventory.png")), drawn.textures);
        // The texts are compared as an exact list, so both order and count matter.
        assertEquals(List.of("TinyMe", "Armor", "Food"), drawn.texts);
    }

    @Test
    void buttonSitsTheTinyAndReadsFollowAfterATick() {
        // The sit button is expected to be the first child.
        class_4185 button = screen.children.get(0);
        assertEquals("Sit", button.getMessage().getString());
        button.press();
        assertTrue(tiny.method_24345());
        // Pressing changes the sitting state at once, but the label only changes after
        // method_37432, so it lags the state by one screen tick.
        screen.method_37432();
        assertEquals("Follow", button.getMessage().getString());
    }
}
