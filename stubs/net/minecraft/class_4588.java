// Stand-in for Minecraft's VertexConsumer (class_4588): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Receives vertices one attribute at a time (fluent) or whole (method_23919). */
public interface class_4588 {
    /** A whole vertex: position, ARGB colour, uv, overlay, light and normal. */
    void method_23919(float x, float y, float z, int color, float u, float v, int overlay, int light,
                      float normalX, float normalY, float normalZ);

    /** Starts a vertex at a position transformed by the pose. */
    class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z);

    /** color(r, g, b, a). */
    class_4588 method_1336(int red, int green, int blue, int alpha);

    /** texture(u, v). */
    class_4588 method_22913(float u, float v);

    /** overlay(uv). */
    class_4588 method_22922(int overlay);

    /** light(uv). */
    class_4588 method_60803(int light);

    /** normal, transformed by the pose's normal matrix. */
    class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z);
}
