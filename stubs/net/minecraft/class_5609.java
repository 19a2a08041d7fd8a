// Stand-in for Minecraft's ModelData (class_5609): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A model definition: one root part with no boxes of its own. */
public class class_5609 {
    private final class_5610 root = new class_5610(class_5606.method_32108(), class_5603.field_27701);

    /** getRoot. */
    public class_5610 method_32111() {
        return root;
    }
}
