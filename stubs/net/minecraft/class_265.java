// Stand-in for Minecraft's VoxelShape (class_265): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A collision shape reduced to "empty or not". */
public final class class_265 {
    static final class_265 EMPTY = new class_265(true);
    static final class_265 FULL = new class_265(false);

    private final boolean empty;

    private class_265(boolean empty) {
        this.empty = empty;
    }

    /** isEmpty(). */
    public boolean method_1110() {
        return empty;
    }
}
