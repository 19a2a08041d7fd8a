// Stand-in for Minecraft's PacketCodec (class_9139): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/**
 * How a payload is written to and read from a buffer of type B. In the stand-in, payloads pass
 * between server and client as objects (like the game's in-memory singleplayer connection), so a
 * codec is only registered, never run.
 */
public final class class_9139<B, V> {
    private class_9139() {
    }

    /** unit: a codec for a payload without data, always reading back the same instance. */
    public static <B, V> class_9139<B, V> method_56431(V instance) {
        return new class_9139<>();
    }
}
