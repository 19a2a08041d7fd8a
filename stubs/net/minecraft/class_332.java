// Stand-in for Minecraft's DrawContext (class_332): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.Locale;
import java.util.function.Function;

/** HUD drawing: each call prints one line instead of drawing pixels. */
public class class_332 {
    /** fill: a rectangle from (x1, y1) to (x2, y2) in one ARGB colour. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.println(String.format(Locale.ROOT, "[draw] fill %d %d %d %d %s", x1, y1, x2, y2, argb(color)));
    }

    /** drawTexture: a region of a texture stretched over width x height at (x, y), tinted (the layer only matters to a GPU). */
    public void method_25291(Function<class_2960, class_1921> layer, class_2960 texture, int x, int y,
                             float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
        System.out.println(String.format(Locale.ROOT, "[draw] texture %s at %d %d size %d %d uv %.1f %.1f of %d %d color %s",
                texture, x, y, width, height, u, v, textureWidth, textureHeight, argb(color)));
    }

    /** drawCenteredTextWithShadow: text centred on centerX, its top at y. */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        System.out.println(String.format(Locale.ROOT, "[draw] text \"%s\" centred at %d %d %s", text.getString(), centerX, y, argb(color)));
    }

    private static String argb(int color) {
        return String.format(Locale.ROOT, "#%08x", color);
    }
}
