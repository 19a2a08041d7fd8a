// Stand-in for Minecraft's SpawnReason (class_3730): plain working behaviour for the mod's code, not the game.
package net.minecraft;

public enum class_3730 {
    field_16462,
    field_16465,
    field_16467
}
