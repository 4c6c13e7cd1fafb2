/*
 * While the tiny is untamed, this goal picks the nearest player passing method_5805 within 6
 * blocks, stops its navigation and turns its look toward that player for 40 to 79 ticks. The start
 * check stores the chosen player in a field that the tick and continue checks then use.
 */
package talnetor.tinyme.entity.ai;

import talnetor.tinyme.entity.TinyMeEntity;

import java.util.EnumSet;

import net.minecraft.class_1297;
import net.minecraft.class_1352;
import net.minecraft.class_1657;

/**
 * A wild tiny stops and watches a player who comes within HESITATE_RANGE blocks, so it can be
 * approached for taming.
 */
public final class TinyMeHesitateGoal extends class_1352 {
    private static final double HESITATE_RANGE = 6.0;
    private static final double HESITATE_RANGE_SQ = HESITATE_RANGE * HESITATE_RANGE;

    private final TinyMeEntity entity;
    private class_1657 player;
    private int ticksLeft;

    public TinyMeHesitateGoal(TinyMeEntity entity) {
        this.entity = entity;
        // The goal claims two control flags, so other goals needing either flag cannot run
        // alongside it.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (entity.method_6181()) return false;
        player = null;
        // Starting from the range squared and keeping <= accepts a player exactly 6 blocks away
        // (36) and rejects anything farther; on equal distances the later candidate wins.
        double bestDistSq = HESITATE_RANGE_SQ;
        // The search box is the tiny's bounding box grown by 6 on every side, so its corners hold
        // players beyond 6 blocks that the squared test below drops.
        for (class_1657 candidate : entity.method_73183().method_8390(class_1657.class,
                entity.method_5829().method_1014(HESITATE_RANGE), class_1297::method_5805)) {
            double distSq = entity.method_5858(candidate);
            if (distSq <= bestDistSq) {
                bestDistSq = distSq;
                player = candidate;
            }
        }
        // player was reset to null before the loop, so the goal does not start with a player from
        // an earlier hesitation when nobody is in range now.
        return player != null;
    }

    @Override
    public boolean method_6266() {
        return ticksLeft > 0 && !entity.method_6181() && player.method_5805()
                && entity.method_5858(player) <= HESITATE_RANGE_SQ;
    }

    /**
     * Hesitates 2 to 4 seconds; while the player stays close it starts again right away.
     */
    @Override
    public void method_6269() {
        // nextInt(40) gives 0 to 39, so the countdown runs from 40 to 79 ticks.
        ticksLeft = 40 + entity.method_59922().method_43048(40);
        entity.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        // At zero the continue check fails and the goal ends; if the player is still close, the
        // start check can choose them again on a later tick.
        ticksLeft--;
        entity.method_5988().method_6226(player, 10.0f, entity.method_5978());
    }
}
