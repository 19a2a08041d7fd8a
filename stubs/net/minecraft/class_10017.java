// Stand-in for Minecraft's EntityRenderState (class_10017): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** What a renderer reads for one frame: the entity's interpolated position and age. */
public class class_10017 {
    /** x, y, z. */
    public double field_53325;
    public double field_53326;
    public double field_53327;
    /** age in ticks plus the partial tick. */
    public float field_53328;
}
