// Stand-in for Minecraft's TextRenderer (class_327): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Handed to DrawContext text calls; text is printed, not rasterised, so it holds nothing. */
public class class_327 {
}
