// Plays the host for one short run: starts the mod, tames a tiny, opens its screen and renders it.
package example;

import talnetor.tinyme.TinyMe;
import talnetor.tinyme.client.TinyMeClient;
import talnetor.tinyme.entity.TinyMeEntity;
import talnetor.tinyme.screen.TinyMeScreenHandler;

import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_3966;
import net.minecraft.class_465;
import net.minecraft.class_5617;
import net.minecraft.class_636;

/**
 * Each step prints one line, so a run can be followed from its output alone, and every step relies
 * on the state left by the ones before it.
 */
public final class TinyMeExample {
    public static void main(String[] args) {
        // Both initializers run before anything else: the common one gives the entity type its
        // default attributes, and the client one fills the renderer and screen registries that the
        // last two steps look up.
        new TinyMe().onInitialize();
        new TinyMeClient().onInitializeClient();
        System.out.println("started: entity type " + TinyMe.TINY_ME_ID + " and its screen handler registered");

        class_3218 world = new class_3218();
        class_3222 player = new class_3222(world, UUID.randomUUID());
        // The player and the tiny are added to the same world, which is what the ticks and
        // distance checks below act on.
        world.method_8649(player);
        TinyMeEntity tiny = TinyMe.TINY_ME.method_5883(world);
        // The tiny stands at x 5, y 0, z 0, which is within the 6-block range TinyMeHesitateGoal
        // searches when the tiny is wild.
        tiny.method_5814(5, 0, 0);
        world.method_8649(tiny);
        System.out.println("summoned: tiny " + tiny.method_5628() + " with " + tiny.method_6032() + " health");

        // The item is placed in the player's hand before the use call, and the printout below
        // reads the hand again to show whether the item is still there.
        player.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
        // method_23665 turns the interaction result into the flag printed as accepted.
        boolean accepted = tiny.method_5688(player, class_1268.field_5808).method_23665();
        System.out.println("tamed with a diamond sword: accepted=" + accepted + " tamed=" + tiny.method_6181()
                + " owner=" + (tiny.method_35057() == player) + " sword kept=" + player.method_6047());

        // At 20 ticks a second, 40 ticks is 2 seconds of world time for the tiny's goals to move
        // it.
        for (int i = 0; i < 40; i++) world.tick();
        // method_5858 gives a squared distance, so its square root is printed as blocks.
        System.out.printf("ticked 40: tiny at %.1f blocks from its owner%n", Math.sqrt(tiny.method_5858(player)));

        player.method_5673(class_1304.field_6173, class_1799.field_8037);
        // With the hand now empty, the use is repeated on the tiny; the handler below is then
        // built from the player's stored open-screen data and the sync id of its current handler.
        tiny.method_5688(player, class_1268.field_5808);
        TinyMeScreenHandler handler = TinyMe.TINY_ME_SCREEN_HANDLER.create(player.field_7512.field_7763, player.method_31548(), player.openScreenPacket);
        // field_7761 is the handler's slot list, which holds 7 + 9 + 36 = 52 slots in the
        // TinyMeScreenHandler layout.
        System.out.println("opened: " + player.field_7512.getClass().getSimpleName() + " with " + handler.field_7761.size() + " slots");

        class_310 client = class_310.method_1551();
        // The interaction manager is set before the screen opens, so the screen has one bound to
        // this player to act through.
        client.field_1761 = new class_636(player);
        class_465<TinyMeScreenHandler> screen = class_3929.open(handler, player.method_31548(), class_2561.method_43470("TinyMe"));
        // 400 by 300 is the window size the screen lays itself out in.
        screen.init(client, 400, 300);
        class_332 drawn = new class_332();
        screen.render(drawn);
        System.out.println("drawn: " + drawn.sprites.size() + " sprites, textures " + drawn.textures + ", texts " + drawn.texts
                + ", button " + screen.children.get(0).getMessage());

        // The tiny is put under the crosshair, because the renderer only submits its label in that
        // case.
        client.field_1765 = new class_3966(tiny);
        class_11659 queue = new class_11659();
        // A fresh renderer comes from the factory the client initializer registered; renderOnce
        // records its output in the queue and returns the render state, whose field_53453 is
        // printed as scale.
        class_10055 state = EntityRendererRegistry.get(TinyMe.TINY_ME).create(new class_5617.class_5618()).renderOnce(tiny, queue);
        System.out.println("rendered: model " + queue.models + ", texture " + queue.textures + ", label " + queue.labels
                + ", scale " + state.field_53453);
    }
}
