// Stand-in for Minecraft's BufferBuilder (class_287): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.Locale;

import org.joml.Vector3f;

/**
 * Collects vertices without storing them for a GPU: it counts them and keeps the bounds of their
 * positions, which is all a printed draw line needs.
 */
public class class_287 implements class_4588 {
    private int vertices;
    private final Vector3f min = new Vector3f(Float.POSITIVE_INFINITY);
    private final Vector3f max = new Vector3f(Float.NEGATIVE_INFINITY);

    private void addPosition(float x, float y, float z) {
        vertices++;
        min.min(new Vector3f(x, y, z));
        max.max(new Vector3f(x, y, z));
    }

    @Override
    public void method_23919(float x, float y, float z, int color, float u, float v, int overlay, int light,
                             float normalX, float normalY, float normalZ) {
        addPosition(x, y, z);
    }

    @Override
    public class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
        Vector3f p = pose.method_23761().transformPosition(new Vector3f(x, y, z));
        addPosition(p.x, p.y, p.z);
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    @Override
    public class_4588 method_22922(int overlay) {
        return this;
    }

    @Override
    public class_4588 method_60803(int light) {
        return this;
    }

    @Override
    public class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {
        return this;
    }

    public int vertexCount() {
        return vertices;
    }

    /** Bounds as "min..max" per axis, one decimal, or "empty". */
    public String bounds() {
        if (vertices == 0) {
            return "empty";
        }
        return String.format(Locale.ROOT, "%.1f..%.1f %.1f..%.1f %.1f..%.1f", min.x, max.x, min.y, max.y, min.z, max.z);
    }
}
