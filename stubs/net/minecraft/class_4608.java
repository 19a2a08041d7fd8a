// Stand-in for Minecraft's OverlayTexture (class_4608): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Packed overlay coordinates; the default is u 0, v 10 (no hurt flash, no white flash). */
public final class class_4608 {
    public static final int field_21444 = 10 << 16;

    private class_4608() {
    }
}
