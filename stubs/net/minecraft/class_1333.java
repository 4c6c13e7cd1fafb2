// Stands in for Minecraft's LookControl: turns the mob toward what it looks at right away.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    /**
     * Both turn limits are ignored here.
     */
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        double dx = entity.method_23317() - mob.method_23317();
        double dy = entity.method_23318() - mob.method_23318();
        double dz = entity.method_23321() - mob.method_23321();
        mob.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
        mob.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
