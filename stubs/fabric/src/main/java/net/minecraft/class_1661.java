package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Minecraft's PlayerInventory: 36 slots, the first 9 the hotbar with one selected. A
 * stack goes into the first empty slot.
 */
public class class_1661 {
    private final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    private int selectedSlot;

    /**
     * Takes the first empty slot only, unlike Minecraft, which first merges into stacks of the
     * same item.
     */
    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < main.size(); slot++) {
            if (main.get(slot).method_7960()) {
                main.set(slot, stack);
                return true;
            }
        }
        return false;
    }

    public int method_5439() {
        return main.size();
    }

    public class_1799 method_5438(int slot) {
        return main.get(slot);
    }

    public class_1799 method_7391() {
        return main.get(selectedSlot);
    }

    public int method_67532() {
        return selectedSlot;
    }

    public void method_61496(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Invalid selected slot");
        selectedSlot = slot;
    }
}
