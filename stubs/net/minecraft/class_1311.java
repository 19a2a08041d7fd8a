// Stand-in for Minecraft's SpawnGroup (class_1311): plain working behaviour for the mod's code, not the game.
package net.minecraft;

public enum class_1311 {
    field_6302,
    field_17715
}
