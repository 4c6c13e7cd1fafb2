// Stands in for Minecraft's TameableEntity.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1296 {
    private boolean tamed;
    private boolean sitting;
    private class_10583<class_1309> owner;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6181() {
        return tamed;
    }

    public void method_6173(boolean tamed, boolean updateAttributes) {
        // The second argument is ignored here, while Minecraft updates the tamed attributes when
        // it is true.
        this.tamed = tamed;
    }

    public boolean method_24345() {
        return sitting;
    }

    public void method_24346(boolean sitting) {
        this.sitting = sitting;
    }

    public class_10583<class_1309> method_66287() {
        return owner;
    }

    public void method_66288(class_10583<class_1309> owner) {
        this.owner = owner;
    }

    public class_1309 method_35057() {
        if (owner == null) return null;
        for (class_1309 living : method_73183().method_8390(class_1309.class, null, living -> true)) {
            if (owner.method_66256(living)) return living;
        }
        return null;
    }

    /**
     * Draws nothing in this stub, while Minecraft shows hearts when positive and smoke otherwise.
     */
    public void method_6180(boolean positive) {
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        if (owner != null) view.method_71469("Owner", owner.method_66263().toString());
        view.method_71472("Tamed", tamed);
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        view.method_71441("Owner").ifPresent(uuid -> owner = class_10583.method_73300(UUID.fromString(uuid)));
        tamed = view.method_71433("Tamed", false);
    }
}
