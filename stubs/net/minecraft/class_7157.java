// Stand-in for Minecraft's CommandRegistryAccess (class_7157): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Handed to command registration; the mod's commands look nothing up in it, so it is empty. */
public final class class_7157 {
}
