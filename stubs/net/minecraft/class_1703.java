// Stands in for Minecraft's ScreenHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    private final class_3917<?> type;
    public final int field_7763;
    public final List<class_1735> field_7761 = new ArrayList<>();

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    // Merges into matching stacks in the range first, then fills its empty slots; true if anything moved.
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        int before = stack.method_7947();
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
                class_1799 current = slot.method_7677();
                if (pass == 0 && !current.method_7960() && class_1799.method_31577(current, stack)) {
                    int moved = Math.min(stack.method_7947(), current.method_7914() - current.method_7947());
                    current.method_7939(current.method_7947() + moved);
                    stack.method_7934(moved);
                    slot.method_7668();
                } else if (pass == 1 && current.method_7960() && slot.method_7680(stack)) {
                    // The whole remainder goes in here, while Minecraft caps it at the slot's
                    // limit and leaves the rest for later slots.
                    slot.method_7673(stack.method_7971(stack.method_7947()));
                }
            }
        }
        return stack.method_7947() != before;
    }
}
