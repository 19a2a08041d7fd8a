// Stand-in for Minecraft's ChestBlockEntity (class_2595): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.Arrays;

/** A chest: 27 item slots. */
public class class_2595 extends class_2586 {
    private final class_1799[] slots = new class_1799[27];

    public class_2595(class_2338 pos, class_2680 state) {
        super(pos, state);
        method_5448();
    }

    /** size(). */
    public int method_5439() {
        return slots.length;
    }

    /** getStack(slot). */
    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    /** setStack(slot, stack). */
    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack == null ? class_1799.field_8037 : stack;
    }

    /** clear(). */
    public void method_5448() {
        Arrays.fill(slots, class_1799.field_8037);
    }
}
