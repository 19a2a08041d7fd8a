// Stand-in for Minecraft's RenderTickCounter (class_9779): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Holds the partial tick (0..1) of the frame being drawn. */
public class class_9779 {
    private final float tickDelta;

    public class_9779(float tickDelta) {
        this.tickDelta = tickDelta;
    }

    /** getTickDelta; the stand-in has no frozen ticks, so the flag changes nothing. */
    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }
}
