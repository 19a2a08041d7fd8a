// Stand-in for Minecraft's AbstractCandleBlock (class_5544): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A candle: a small block with a collision shape. */
public class class_5544 extends class_2248 {
    class_5544() {
        super(Kind.COLLIDES, null);
    }
}
