// Stand-in for Minecraft's Window (class_1041): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A fixed-size window; the sizes are the GUI-scaled ones the HUD lays out against. */
public class class_1041 {
    private final int scaledWidth;
    private final int scaledHeight;

    public class_1041(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }
}
