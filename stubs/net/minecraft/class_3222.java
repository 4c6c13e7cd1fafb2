// Stands in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

public class class_3222 extends class_1657 {
    // The opening data sent with the last open-screen packet, as the client receives it.
    public final class_9129 openScreenPacket = new class_9129();

    public class_3222(class_3218 world, UUID uuid) {
        super(world, uuid);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public OptionalInt method_17355(class_3908 factory) {
        OptionalInt syncId = super.method_17355(factory);
        if (factory instanceof ExtendedScreenHandlerFactory<?> extended && field_7512.method_17358() instanceof ExtendedScreenHandlerType type) {
            type.getPacketCodec().encode(openScreenPacket, extended.getScreenOpeningData(this));
        }
        return syncId;
    }
}
