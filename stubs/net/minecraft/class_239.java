// Stand-in for Minecraft's HitResult (class_239): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Where a ray stopped and what it hit. */
public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    /** getType(). */
    public abstract class_240 method_17783();

    /** HitResult.Type. */
    public enum class_240 {
        field_1333,
        field_1332
    }
}
