// Stand-in for Minecraft's BlockEntity (class_2586): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Extra data stored at one block position (chest contents, spawner type). */
public class class_2586 {
    private final class_2338 pos;
    private final class_2680 state;
    private boolean dirty;

    public class_2586(class_2338 pos, class_2680 state) {
        this.pos = pos;
        this.state = state;
    }

    /** getPos(). */
    public class_2338 method_11016() {
        return pos;
    }

    /** markDirty(): remembered only; the stand-in world keeps block entities in memory. */
    public void method_5431() {
        this.dirty = true;
    }
}
