// Stands in for Minecraft's EntityNavigation: walks straight toward its goal over flat ground.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_1297 targetEntity;
    private class_243 targetPos;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.targetPos = null;
        this.speed = speed;
        // Always true here, while Minecraft returns false when it finds no path.
        return true;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        targetEntity = null;
        targetPos = null;
    }

    public boolean method_6357() {
        return targetEntity == null && targetPos == null;
    }

    public boolean method_23966() {
        return !method_6357();
    }

    public void tick() {
        if (method_6357()) return;
        double goalX = targetEntity != null ? targetEntity.method_23317() : targetPos.field_1352;
        double goalZ = targetEntity != null ? targetEntity.method_23321() : targetPos.field_1350;
        double dx = goalX - mob.method_23317(), dz = goalZ - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = speed * mob.attributeValue(class_5134.field_23719);
        if (distance <= step) {
            mob.method_5814(goalX, mob.method_23318(), goalZ);
            method_6340();
            return;
        }
        mob.method_5814(mob.method_23317() + dx / distance * step, mob.method_23318(), mob.method_23321() + dz / distance * step);
        mob.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }
}
