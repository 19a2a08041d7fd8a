// Stand-in for Minecraft's RegistryByteBuf (class_9129): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** The buffer type of play payload codecs; no bytes are written in the stand-in (see class_9139). */
public final class class_9129 {
    private class_9129() {
    }
}
