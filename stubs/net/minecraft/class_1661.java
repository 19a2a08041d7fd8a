// Stand-in for Minecraft's PlayerInventory (class_1661): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.Arrays;

/** 36 main slots (0-8 the hotbar) plus the off hand; the selected hotbar slot is the main hand. */
public class class_1661 {
    private final class_1799[] main = new class_1799[36];
    private class_1799 offHand = class_1799.field_8037;
    /** selectedSlot. */
    public int field_7545;

    public class_1661() {
        Arrays.fill(main, class_1799.field_8037);
    }

    /** size(): the main slots. */
    public int method_5439() {
        return main.length;
    }

    /** getStack(slot). */
    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    /** setStack(slot, stack). */
    public void method_5447(int slot, class_1799 stack) {
        main[slot] = stack == null ? class_1799.field_8037 : stack;
    }

    /** getMainHandStack(). */
    public class_1799 method_7391() {
        return main[field_7545];
    }

    class_1799 offHand() {
        return offHand;
    }

    void setOffHand(class_1799 stack) {
        offHand = stack == null ? class_1799.field_8037 : stack;
    }

    /** contains(stack): some slot holds the same item. */
    public boolean method_7379(class_1799 stack) {
        for (class_1799 s : main) {
            if (!s.method_7960() && s.method_7909() == stack.method_7909()) {
                return true;
            }
        }
        return !offHand.method_7960() && offHand.method_7909() == stack.method_7909();
    }

    /**
     * insertStack(stack): tops up stacks of the same item (without data components) up to the
     * item's max count, then fills empty slots; what fits is taken out of the given stack.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int before = stack.method_7947();
        for (class_1799 s : main) {
            if (stack.method_7960()) {
                break;
            }
            if (!s.method_7960() && s.method_7909() == stack.method_7909() && s.method_57824(class_9334.field_49631) == null
                    && stack.method_57824(class_9334.field_49631) == null) {
                int move = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                if (move > 0) {
                    s.method_7933(move);
                    stack.method_7934(move);
                }
            }
        }
        for (int i = 0; i < main.length && !stack.method_7960(); i++) {
            if (main[i].method_7960()) {
                int move = Math.min(stack.method_7947(), stack.method_7914());
                class_1799 placed = stack.method_7972();
                placed.method_7939(move);
                main[i] = placed;
                stack.method_7934(move);
            }
        }
        return stack.method_7947() < before;
    }
}
