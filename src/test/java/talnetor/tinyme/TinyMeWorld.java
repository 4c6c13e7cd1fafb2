/*
 * Test helper that builds one world per instance, with an owner player already added. It can spawn
 * entities, tame a tiny with a held item, use any held item on a tiny and advance the world by
 * whole ticks. The common initializer runs once when the class loads, before any instance exists,
 * so the tiny's attributes are registered before a test spawns one.
 */
package talnetor.tinyme;

import talnetor.tinyme.entity.TinyMeEntity;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1311;
import net.minecraft.class_1428;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * A stand-in server world with the mod started, an owner at the origin and helpers to add mobs.
 */
public final class TinyMeWorld {
    /**
     * HOSTILE and CHICKEN are built without being registered and pass null to method_5905, unlike
     * TINY_ME.
     */
    public static final class_1299<class_1588> HOSTILE = class_1299.class_1300.method_5903(class_1588::new, class_1311.field_6294).method_5905(null);
    public static final class_1299<class_1428> CHICKEN = class_1299.class_1300.method_5903(class_1428::new, class_1311.field_6294).method_5905(null);

    static {
        new TinyMe().onInitialize();
    }

    public final class_3218 world = new class_3218();
    /**
     * Field initializers run in order, so world already exists when player() adds the owner to it.
     */
    public final class_3222 owner = player();

    public class_3222 player() {
        class_3222 player = new class_3222(world, UUID.randomUUID());
        world.method_8649(player);
        return player;
    }

    public <T extends class_1297> T spawn(class_1299<T> type, double x, double z) {
        T entity = type.method_5883(world);
        // Every spawn is at height 0; only x and z vary.
        entity.method_5814(x, 0, z);
        world.method_8649(entity);
        return entity;
    }

    /**
     * Tamed the way a player does it: an iron sword used on a wild tiny two blocks away.
     */
    public TinyMeEntity tamedTiny() {
        // Two blocks along x is inside the 6-block hesitate range of a wild tiny.
        TinyMeEntity tiny = spawn(TinyMe.TINY_ME, 2, 0);
        owner.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
        tiny.method_5688(owner, class_1268.field_5808);
        // The owner's hand is emptied afterwards, so later steps start with nothing held.
        owner.method_5673(class_1304.field_6173, class_1799.field_8037);
        return tiny;
    }

    public class_1269 use(TinyMeEntity tiny, class_1799 held) {
        owner.method_5673(class_1304.field_6173, held);
        // The held stack replaces whatever the owner had, and the raw interaction result is
        // returned for tests to inspect.
        return tiny.method_5688(owner, class_1268.field_5808);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) world.tick();
    }
}
