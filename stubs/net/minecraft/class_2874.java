// Stand-in for Minecraft's DimensionType (class_2874): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** The shape of a world: bottom y (comp_651) and height (comp_652). */
public record class_2874(int comp_651, int comp_652) {
}
