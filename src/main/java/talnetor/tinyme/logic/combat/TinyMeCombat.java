package talnetor.tinyme.logic.combat;

import talnetor.tinyme.entity.TinyMeEntity;

import java.util.function.BiPredicate;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

/**
 * Holds only the entity; the base attack comes in per call, so this class adds the swing and
 * nothing else.
 */
public final class TinyMeCombat {
    private final TinyMeEntity entity;

    public TinyMeCombat(TinyMeEntity entity) {
        this.entity = entity;
    }

    /**
     * The hand swings before the base attack runs, so the swing shows even on a miss and the op
     * mode damage guard sees it while the hit lands.
     */
    public boolean tryAttack(class_3218 world, class_1297 target, BiPredicate<class_3218, class_1297> baseAttack) {
        entity.method_6104(class_1268.field_5808);
        return baseAttack.test(world, target);
    }
}
