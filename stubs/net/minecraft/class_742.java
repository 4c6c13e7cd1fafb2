// Stands in for Minecraft's AbstractClientPlayerEntity: a player in the client world with its skin.
package net.minecraft;

import java.util.UUID;

public class class_742 extends class_1657 {
    private final class_8685 skinTextures;

    public class_742(class_638 world, UUID uuid, class_8685 skinTextures) {
        super(world, uuid);
        this.skinTextures = skinTextures;
    }

    public class_8685 method_52814() {
        return skinTextures;
    }

    public boolean method_74194() {
        return false;
    }
}
