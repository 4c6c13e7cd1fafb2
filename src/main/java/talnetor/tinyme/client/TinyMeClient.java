/*
 * Client start-up that binds the tiny's entity type to its renderer and its screen handler type to
 * the screen class.
 */
package talnetor.tinyme.client;

import talnetor.tinyme.TinyMe;
import talnetor.tinyme.client.render.TinyMeRenderer;
import talnetor.tinyme.client.screen.TinyMeScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public class TinyMeClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(TinyMe.TINY_ME, TinyMeRenderer::new);
        // The screen factory is keyed by the handler type from TinyMe, so reading it loads
        // TinyMe's static registrations first.
        class_3929.method_17542(TinyMe.TINY_ME_SCREEN_HANDLER, TinyMeScreen::new);
    }
}
