// Stands in for Minecraft's World: flat ground (solid below y=0, air above), no fluids, a large border.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 {
    private final List<class_1297> entities = new ArrayList<>();
    private final class_2784 border = new class_2784();
    private final boolean client;
    private long time;

    protected class_1937(boolean client) {
        this.client = client;
    }

    public long method_8510() {
        return time;
    }

    public boolean method_8608() {
        return client;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    // A null box matches every entity in the world.
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && (box == null || box.intersects(entity.method_5829())) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) if (entity.method_5628() == id) return entity;
        return null;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && uuid.equals(player.method_5667())) return player;
        }
        return null;
    }

    class_1297 entityByUuid(UUID uuid) {
        for (class_1297 entity : entities) if (uuid.equals(entity.method_5667())) return entity;
        return null;
    }

    public void method_8421(class_1297 entity, byte status) {
    }

    public class_2680 method_8320(class_2338 pos) {
        return pos.method_10264() < 0 ? class_2680.SOLID : class_2680.AIR;
    }

    public class_3610 method_8316(class_2338 pos) {
        return class_3610.EMPTY;
    }

    public boolean method_24794(class_2338 pos) {
        return pos.method_10264() >= -64 && pos.method_10264() < 320;
    }

    public class_2784 method_8621() {
        return border;
    }

    /**
     * Only the bottom of the box is checked here, so it counts as empty whenever minY is at least
     * 0 and entities are ignored, unlike Minecraft, which tests block and entity collisions.
     */
    public boolean method_8587(class_1297 entity, class_238 box) {
        return box.minY >= 0.0D;
    }

    // Advances time, ticks every entity that is alive, and drops the dead and the removed.
    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (entity.method_5805()) entity.method_5773();
        }
        entities.removeIf(entity -> !entity.method_5805());
    }
}
