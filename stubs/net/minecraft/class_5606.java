// Stand-in for Minecraft's ModelPartBuilder (class_5606): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Collects a part's boxes, each with the texture offset current when it was added. */
public class class_5606 {
    /** One box: uv origin, corner and size in pixels. */
    private record Cuboid(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
    }

    private final List<Cuboid> cuboids = new ArrayList<>();
    private int u;
    private int v;

    /** create. */
    public static class_5606 method_32108() {
        return new class_5606();
    }

    /** uv: texture offset for the boxes added after it. */
    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** cuboid. */
    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
        cuboids.add(new Cuboid(u, v, x, y, z, sizeX, sizeY, sizeZ));
        return this;
    }
}
