// Stands in for Minecraft's SitGoal.
package net.minecraft;

import java.util.EnumSet;

public class class_1386 extends class_1352 {
    private final class_1321 tameable;

    public class_1386(class_1321 tameable) {
        this.tameable = tameable;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        // Minecraft also requires ground, no water and an unattacked owner.
        return tameable.method_6181() && tameable.method_24345();
    }

    @Override
    public void method_6269() {
        tameable.method_5942().method_6340();
    }
}
