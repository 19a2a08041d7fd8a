// Stand-in for Minecraft's FogShape (class_6854): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** The shape fog distance is measured in. */
public enum class_6854 {
    /** SPHERE. */
    field_36350
}
