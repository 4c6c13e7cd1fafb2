/*
 * Draws a TinyMeEntity as a half-scale humanoid that wears its owner's skin when one can be found.
 * The constructor builds a wide model and a slim model, and an armor layer that holds a matching
 * pair of its own. Each frame, method_62355 fills a class_10055 state with the scale, the
 * equipment and the skin. method_4054 then swaps the active model to match that skin's model type
 * before handing off to the superclass, and the armor layer repeats the same choice. The label
 * shows health and armor only while the crosshair targets this entity.
 */
package talnetor.tinyme.client.render;

import talnetor.tinyme.entity.TinyMeEntity;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_10197;
import net.minecraft.class_10426;
import net.minecraft.class_1068;
import net.minecraft.class_11659;
import net.minecraft.class_11677;
import net.minecraft.class_12075;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_3966;
import net.minecraft.class_4587;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_7920;
import net.minecraft.class_8685;
import net.minecraft.class_927;
import net.minecraft.class_970;
import net.minecraft.class_989;

@Environment(EnvType.CLIENT)
public class TinyMeRenderer extends class_927<TinyMeEntity, class_10055, class_591> {
    /**
     * Applied to the state's field_53453 after the superclass has filled it, so a value of 1.0
     * becomes 0.5.
     */
    private static final float TINYME_SCALE = 0.5f;

    /**
     * Kept because field_4737 is reassigned on every render, and this copy is the only way back to
     * the wide model after a slim frame.
     */
    private final class_591 wideModel;

    private final class_591 slimModel;

    public TinyMeRenderer(class_5617.class_5618 context) {
        super(context,
                new class_591(context.method_32167(class_5602.field_27577), false),
                0.25f);
        // At this point field_4737 still holds the model built in the super call with flag false,
        // so it is captured before any swap can happen.
        this.wideModel = field_4737;
        this.slimModel = new class_591(context.method_32167(class_5602.field_27581), true);

        method_4046(new class_989(this));
        // The armor layer gets two equipment model sets, built with flag false and flag true to
        // match the wide and slim body models.
        method_4046(new TinyMeArmorFeatureRenderer(this,
                class_11677.method_72961(class_5602.field_61701, context.method_32170(), part -> new class_591(part, false)),
                class_11677.method_72961(class_5602.field_61697, context.method_32170(), part -> new class_591(part, true)),
                context.method_64072()));
    }

    @Override
    public class_10055 method_55269() {
        return new class_10055();
    }

    @Override
    public void method_62355(TinyMeEntity entity, class_10055 state, float tickDelta) {
        // The superclass fills the state first, and the scale and flags below overwrite what it
        // wrote.
        super.method_62355(entity, state, tickDelta);

        // The owner UUID is read only when method_6181 is true; otherwise it stays null and the
        // default skin below is kept.
        UUID ownerUuid = entity.method_6181() ? entity.method_66287().method_66263() : null;

        state.field_53453 *= TINYME_SCALE;

        state.field_53542 = false;
        state.field_53543 = true;
        state.field_53544 = true;
        state.field_53545 = true;
        state.field_53546 = true;
        state.field_53530 = true;
        state.field_53531 = true;
        state.field_53532 = false;

        // The four slot items are copied so that the armor layer's check and its drawing see this
        // frame's equipment.
        state.field_55309 = entity.method_6118(class_1304.field_6169);
        state.field_53418 = entity.method_6118(class_1304.field_6174);
        state.field_53419 = entity.method_6118(class_1304.field_6172);
        state.field_53420 = entity.method_6118(class_1304.field_6166);

        class_10426.method_65577(entity, state, class_310.method_1551().method_65386());

        class_310 client = class_310.method_1551();
        // Starts as the shared default and is replaced only when the owner is a class_742 present
        // in the current client world.
        class_8685 skinTextures = class_1068.method_62620();
        boolean extraEars = false;
        if (ownerUuid != null && client.field_1687 != null) {
            class_1657 owner = client.field_1687.method_18470(ownerUuid);
            if (owner instanceof class_742 clientPlayer) {
                skinTextures = clientPlayer.method_52814();
                extraEars = clientPlayer.method_74194();
            }
        }
        // Fallback when the owner's skin isn't available: a default skin chosen from the UUID.
        if (ownerUuid != null && skinTextures == class_1068.method_62620()) {
            // The reference check still matches when the world is null or the owner is not found,
            // so the UUID picks the default skin; with no owner at all this block is skipped.
            skinTextures = class_1068.method_4648(ownerUuid);
        }
        state.field_53520 = skinTextures;
        state.field_62758 = extraEars;
    }

    @Override
    public class_2960 method_3885(class_10055 state) {
        // The texture id comes from the skin chosen in method_62355.
        return state.field_53520.comp_1626().comp_3627();
    }

    @Override
    public void method_4054(class_10055 state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        // A null skin counts as wide. For example, an owner with the slim model type makes slim
        // true, so slimModel draws this frame; the field is set on every call, so the next wide
        // skin restores wideModel.
        boolean slim = state.field_53520 != null && state.field_53520.comp_1629() == class_7920.field_41122;
        // This must be set before super.method_4054, which draws with field_4737.
        this.field_4737 = slim ? slimModel : wideModel;
        super.method_4054(state, matrices, queue, camera);
    }

    @Override
    protected boolean method_62483(class_10055 state) {
        // method_62355 always sets field_53542 to false, so this returns true for every state
        // filled there.
        return !state.field_53542;
    }

    // Label only while the player is looking at this tiny me
    @Override
    protected boolean method_4071(TinyMeEntity entity, double distanceSq) {
        class_310 client = class_310.method_1551();
        // The result is true only when the current hit result is an entity hit on this exact
        // instance; a null target, a block hit or a miss gives false, and distanceSq is not
        // consulted.
        if (client == null || client.field_1765 == null) return false;
        if (client.field_1765 instanceof class_3966 hit) {
            return hit.method_17782() == entity;
        }
        return false;
    }

    // The nametag is a custom HP and armor line instead of the entity name.
    @Override
    protected class_2561 method_62426(TinyMeEntity entity) {
        // Health and max health are halved and rounded up: 7 health gives 4 and 20 max gives 10,
        // so the line reads 4/10 followed by the armor value.
        int hearts = class_3532.method_15386(entity.method_6032() / 2.0F);
        int maxHearts = class_3532.method_15386(entity.method_6063() / 2.0F);
        int armor = entity.method_6096();
        return class_2561.method_43470("\u2665 " + hearts + "/" + maxHearts + "  \uD83D\uDEE1 " + armor);
    }

    // Renders armor with the wide or slim model, matching the skin.
    @Environment(EnvType.CLIENT)
    private static final class TinyMeArmorFeatureRenderer
            extends class_3887<class_10055, class_591> {
        /**
         * Both layers share the context and the equipment renderer and differ only in their model
         * set.
         */
        private final class_970<class_10055, class_591, class_591> wide;
        private final class_970<class_10055, class_591, class_591> slim;

        private TinyMeArmorFeatureRenderer(class_3883<class_10055, class_591> context,
                                           class_11677<class_591> wideEquipment,
                                           class_11677<class_591> slimEquipment,
                                           class_10197 equipmentRenderer) {
            super(context);
            this.wide = new class_970<>(context, wideEquipment, equipmentRenderer);
            this.slim = new class_970<>(context, slimEquipment, equipmentRenderer);
        }

        @Override
        public void method_4199(class_4587 matrices, class_11659 queue, int light,
                                class_10055 state, float limbAngle, float limbDistance) {
            // Nothing is drawn unless at least one of the four copied items passes method_64081
            // for its slot.
            boolean hasAny = class_970.method_64081(state.field_55309, class_1304.field_6169)
                    || class_970.method_64081(state.field_53418, class_1304.field_6174)
                    || class_970.method_64081(state.field_53419, class_1304.field_6172)
                    || class_970.method_64081(state.field_53420, class_1304.field_6166);
            if (!hasAny) return;
            // This uses the same slim test as method_4054, so the armor follows the body model
            // chosen for the frame.
            boolean slim = state.field_53520 != null
                    && state.field_53520.comp_1629() == class_7920.field_41122;
            if (slim) {
                this.slim.method_17157(matrices, queue, light, state, limbAngle, limbDistance);
            } else {
                this.wide.method_17157(matrices, queue, light, state, limbAngle, limbDistance);
            }
        }
    }
}
