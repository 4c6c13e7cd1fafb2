/*
 * Registers the tiny's entity type and its extended screen handler type under the same
 * tinyme:tiny_me id, and on start gives the entity type its default attributes. Both registrations
 * are static fields, so they run when the class first loads, before onInitialize is called;
 * onInitialize only adds the attributes.
 */
package talnetor.tinyme;

import talnetor.tinyme.entity.TinyMeEntity;
import talnetor.tinyme.screen.TinyMeScreenHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class TinyMe implements ModInitializer {
    public static final String MOD_ID = "tinyme";
    /**
     * Both registrations below use this id, so the entity and its screen share one name, in two
     * separate registries.
     */
    public static final class_2960 TINY_ME_ID = class_2960.method_60655(MOD_ID, "tiny_me");

    // Half the width and height of a player.
    public static final class_1299<TinyMeEntity> TINY_ME = class_2378.method_10230(class_7923.field_41177, TINY_ME_ID,
            class_1299.class_1300.method_5903(TinyMeEntity::new, class_1311.field_6294)
                    .method_17687(0.3F, 0.9F)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, TINY_ME_ID)));

    /**
     * The extended type sends OpenData, which holds only an entity id, through its packet codec,
     * so the client side can rebuild the handler around the same tiny.
     */
    public static final ExtendedScreenHandlerType<TinyMeScreenHandler, TinyMeScreenHandler.OpenData> TINY_ME_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187, TINY_ME_ID,
                    new ExtendedScreenHandlerType<>(TinyMeScreenHandler::new, TinyMeScreenHandler.OpenData.PACKET_CODEC));

    @Override
    public void onInitialize() {
        // TINY_ME is already registered here, because static fields are set before any instance
        // method runs.
        FabricDefaultAttributeRegistry.register(TINY_ME, TinyMeEntity.createTinyMeAttributes());
    }
}
