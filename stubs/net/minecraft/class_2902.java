// Stand-in for Minecraft's Heightmap (class_2902): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Holds the heightmap kinds; the world answers the queries from its stored blocks. */
public final class class_2902 {
    private class_2902() {
    }

    /** Heightmap.Type. */
    public enum class_2903 {
        /** MOTION_BLOCKING_NO_LEAVES: the first block with collision or a fluid from the top, leaves aside. */
        field_13203,
        /** MOTION_BLOCKING: the first block with collision or a fluid from the top. */
        field_13197
    }
}
