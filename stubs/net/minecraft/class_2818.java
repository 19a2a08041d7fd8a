// Stand-in for Minecraft's WorldChunk (class_2818): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A 16x16 column of the world; the flat stand-in world needs no chunk data, only the coordinates. */
public class class_2818 {
    private final int chunkX;
    private final int chunkZ;

    public class_2818(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    @Override
    public String toString() {
        return "chunk[" + chunkX + ", " + chunkZ + "]";
    }
}
