// Stands in for Minecraft's DrawContext: records what is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<class_2960> sprites = new ArrayList<>();
    public final List<class_2960> textures = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();

    /**
     * The pipeline, position and size are ignored, and only the sprite is recorded.
     */
    public void method_52706(String pipeline, class_2960 sprite, int x, int y, int width, int height) {
        sprites.add(sprite);
    }

    public void method_25290(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        textures.add(texture);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        texts.add(text.getString());
    }
}
