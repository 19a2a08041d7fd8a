// Stand-in for Minecraft's ItemGroup (class_1761): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A creative tab; only named as the type of tab keys (class_7706), so it has no members. */
public final class class_1761 {
    private class_1761() {
    }
}
