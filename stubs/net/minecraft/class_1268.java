// Stand-in for Minecraft's Hand (class_1268): plain working behaviour for the mod's code, not the game.
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
