// Stands in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private int syncId;
    public class_1703 field_7512;

    protected class_1657(class_1937 world, UUID uuid) {
        super(null, world);
        method_5826(uuid);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    // The stand-in world keeps no item entities, so a dropped stack leaves the game.
    public void method_7328(class_1799 stack, boolean retainOwnership) {
    }

    public OptionalInt method_17355(class_3908 factory) {
        syncId = syncId % 100 + 1;
        field_7512 = factory.createMenu(syncId, inventory, this);
        return OptionalInt.of(syncId);
    }
}
