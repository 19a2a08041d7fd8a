// Stand-in for Minecraft's VertexBuffer (class_291): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Locale;
import java.util.function.Consumer;

import org.joml.Vector3f;

/**
 * A "static GPU buffer": the builder's vertices are counted once at creation; each draw prints
 * one line with the count, the layer's texture, where the model-view stack puts the origin and
 * the shader tint.
 */
public class class_291 implements AutoCloseable {
    private final class_293.class_5596 mode;
    private final int vertexCount;
    private boolean closed;

    private class_291(class_293.class_5596 mode, int vertexCount) {
        this.mode = mode;
        this.vertexCount = vertexCount;
    }

    /** createAndUpload: runs the builder into a counting buffer (every format is counted alike). */
    public static class_291 method_65175(class_293.class_5596 mode, class_293 format, Consumer<class_4588> builder) {
        class_287 buffer = new class_287();
        builder.accept(buffer);
        return new class_291(mode, buffer.vertexCount());
    }

    /** isClosed. */
    public boolean method_43444() {
        return closed;
    }

    /** draw with the layer's texture and the current model-view matrix. */
    public void method_65176(class_1921 layer) {
        if (closed) {
            throw new IllegalStateException("VertexBuffer is closed");
        }
        Vector3f origin = RenderSystem.getModelViewStack().transformPosition(new Vector3f());
        float[] tint = RenderSystem.getShaderColor();
        class_1044 texture = class_310.method_1551().method_1531().method_4619(layer.texture());
        System.out.println(String.format(Locale.ROOT, "[draw] mesh %d vertices (%d %s) texture %s at %.1f %.1f %.1f tint %.2f %.2f %.2f",
                vertexCount, vertexCount / mode.verticesPerPrimitive, mode, texture,
                origin.x, origin.y, origin.z, tint[0], tint[1], tint[2]));
    }

    @Override
    public void close() {
        closed = true;
    }
}
