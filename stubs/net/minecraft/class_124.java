// Stand-in for Minecraft's Formatting (class_124): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Text colours and styles; only the ones the mod uses. */
public enum class_124 {
    /** DARK_AQUA */
    field_1062,
    /** DARK_RED */
    field_1079,
    /** DARK_PURPLE */
    field_1064,
    /** GRAY */
    field_1080,
    /** DARK_GRAY */
    field_1063,
    /** AQUA */
    field_1075,
    /** RED */
    field_1061,
    /** LIGHT_PURPLE */
    field_1076,
    /** BOLD */
    field_1067,
    /** ITALIC */
    field_1056
}
