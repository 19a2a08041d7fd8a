// Stand-in for Minecraft's Vec2f (class_241): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Two floats; a command source's rotation uses x = pitch, y = yaw. */
public class class_241 {
    /** x */
    public final float field_1343;
    /** y */
    public final float field_1342;

    public class_241(float x, float y) {
        this.field_1343 = x;
        this.field_1342 = y;
    }
}
