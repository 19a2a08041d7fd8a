// Stand-in for Minecraft's Screen (class_437): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Only a type for the client's open-screen field; the stand-in never opens a screen. */
public class class_437 {
}
