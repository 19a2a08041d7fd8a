// Stand-in for Minecraft's Fog (class_9958): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Fog parameters: start, end, shape and RGBA colour. */
public record class_9958(float comp_3009, float comp_3010, class_6854 comp_3011,
                         float comp_3012, float comp_3013, float comp_3014, float comp_3015) {
}
