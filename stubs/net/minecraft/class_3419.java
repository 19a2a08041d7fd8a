// Stand-in for Minecraft's SoundCategory (class_3419): plain working behaviour for the mod's code, not the game.
package net.minecraft;

public enum class_3419 {
    field_15251
}
