// Stand-in for Minecraft's DataFixTypes (class_4284): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Only the saved-data kind is named by the mod; there is no data fixing here. */
public enum class_4284 {
    field_19212
}
