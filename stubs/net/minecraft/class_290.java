// Stand-in for Minecraft's VertexFormats (class_290): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** The vertex format the mod's meshes use. */
public final class class_290 {
    /** POSITION_COLOR_TEXTURE_OVERLAY_LIGHT_NORMAL. */
    public static final class_293 field_1580 = new class_293();

    private class_290() {
    }
}
