// Stands in for Minecraft's MobEntity.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private static final double DESPAWN_DISTANCE_SQ = 128.0D * 128.0D;

    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private final class_1333 lookControl = new class_1333(this);
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    protected void method_5959() {
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public class_1333 method_5988() {
        return lookControl;
    }

    public int method_5978() {
        return 40;
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return method_5992(player, hand);
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public boolean method_5974(double distanceSquared) {
        return true;
    }

    // Only a mob with a player in its world may despawn, and only once that player is far away.
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_73183().method_8608() || !method_5805()) return;
        field_6185.tick();
        field_6201.tick();
        navigation.tick();
        double nearest = Double.MAX_VALUE;
        for (class_1657 player : method_73183().method_8390(class_1657.class, null, class_1297::method_5805)) {
            nearest = Math.min(nearest, method_5858(player));
        }
        // Only the far-distance despawn is kept here, while Minecraft also despawns an idle mob at
        // random between 32 and 128 blocks and never despawns a persistent one.
        if (nearest != Double.MAX_VALUE && nearest > DESPAWN_DISTANCE_SQ && method_5974(nearest)) method_31472();
    }
}
