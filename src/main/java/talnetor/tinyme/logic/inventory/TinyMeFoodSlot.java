/*
 * Holds the single food stack, empty until set, and saves it under the "food_slot" key through
 * TinyMeStorage's stack helpers.
 */
package talnetor.tinyme.logic.inventory;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1799;

public final class TinyMeFoodSlot {
    private class_1799 stack = class_1799.field_8037;

    public class_1799 getStack() {
        return stack;
    }

    public void setStack(class_1799 stack) {
        this.stack = stack;
    }

    public void writeNbt(class_11372 view) {
        TinyMeStorage.writeStack(view, "food_slot", stack);
    }

    public void readNbt(class_11368 view) {
        stack = TinyMeStorage.readStack(view, "food_slot");
    }
}
