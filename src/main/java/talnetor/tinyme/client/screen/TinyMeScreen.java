/*
 * Draws the TinyMe container screen as a 176 by 166 window. The top 84 pixels are a sprite panel
 * with slot frames placed by hand, and the lower 82 pixels reuse the inventory texture. Every
 * position is a fixed offset from the window origin that the superclass sets. A button in the top
 * panel passes id 0 with the handler's sync id, and its label is refreshed each tick from the
 * handler's isSitting.
 */
package talnetor.tinyme.client.screen;

import talnetor.tinyme.screen.TinyMeScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

// 84px sprite top panel + 82px of the vanilla inventory texture below = 166.
@Environment(EnvType.CLIENT)
public class TinyMeScreen extends class_465<TinyMeScreenHandler> {
    private static final class_2960 INVENTORY_TEXTURE =
            class_2960.method_60656("textures/gui/container/inventory.png");
    private static final class_2960 TOP_PANEL =
            class_2960.method_60656("container/inventory/effect_background_large");
    private static final class_2960 SLOT =
            class_2960.method_60656("container/slot");

    /**
     * This is the height of the top panel and also the texture row where the copied lower half
     * starts.
     */
    private static final int PLAYER_INV_START_Y = 84;

    private class_4185 toggleButton;

    public TinyMeScreen(TinyMeScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = 166;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        // Places the inventory title 12 pixels above the lower panel, at 72.
        this.field_25270 = PLAYER_INV_START_Y - 12;

        toggleButton = class_4185.method_46430(getToggleText(), btn -> {
            if (this.field_22787 != null && this.field_22787.field_1761 != null) {
                // The click only passes id 0 with this handler's field_7763 and does not change
                // the text, so method_37432 updates the label each tick once isSitting reports the
                // new state.
                this.field_22787.field_1761.method_2900(this.field_2797.field_7763, 0);
            }
        }).method_46434(this.field_2776 + 110, this.field_2800 + 8, 58, 14).method_46431();
        method_37063(toggleButton);
    }

    @Override
    public void method_37432() {
        super.method_37432();
        if (toggleButton != null) {
            toggleButton.method_25355(getToggleText());
        }
    }

    private class_2561 getToggleText() {
        // The label names the action a click will request: Follow while sitting, Sit otherwise.
        return this.field_2797.isSitting() ? class_2561.method_43470("Follow") : class_2561.method_43470("Sit");
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Coordinates here are relative to the window origin, and the title uses the label
        // position set in method_25426.
        context.method_27535(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0x404040);
        context.method_27535(this.field_22793, class_2561.method_43470("Armor"), 28, 20, 0x404040);
        context.method_27535(this.field_22793, class_2561.method_43470("Food"), 44, 70, 0x404040);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = this.field_2776;
        int y = this.field_2800;

        // The top panel is stretched to the full width and is 84 pixels high.
        context.method_52706(class_10799.field_56883, TOP_PANEL, x, y, this.field_2792, PLAYER_INV_START_Y);

        // Copies a 176 by 82 region starting at v 84 of a 256 by 256 sheet, so the lower half
        // lines up directly under the panel.
        context.method_25290(class_10799.field_56883, INVENTORY_TEXTURE,
                x, y + PLAYER_INV_START_Y, 0, PLAYER_INV_START_Y,
                this.field_2792, this.field_2779 - PLAYER_INV_START_Y, 256, 256);

        // A left column of four frames 18 apart, then three frames at x 44.
        drawSlot(context, x, y, 8, 7);
        drawSlot(context, x, y, 8, 25);
        drawSlot(context, x, y, 8, 43);
        drawSlot(context, x, y, 8, 61);
        drawSlot(context, x, y, 44, 16);
        drawSlot(context, x, y, 44, 34);
        drawSlot(context, x, y, 44, 52);

        // A three by three grid with an 18-pixel step, running from 98,25 to 134,61.
        drawSlot(context, x, y, 98, 25); drawSlot(context, x, y, 116, 25); drawSlot(context, x, y, 134, 25);
        drawSlot(context, x, y, 98, 43); drawSlot(context, x, y, 116, 43); drawSlot(context, x, y, 134, 43);
        drawSlot(context, x, y, 98, 61); drawSlot(context, x, y, 116, 61); drawSlot(context, x, y, 134, 61);
    }

    private static void drawSlot(class_332 context, int guiX, int guiY, int slotX, int slotY) {
        // Each frame is 18 by 18, offset from the window origin.
        context.method_52706(class_10799.field_56883, SLOT, guiX + slotX, guiY + slotY, 18, 18);
    }
}
