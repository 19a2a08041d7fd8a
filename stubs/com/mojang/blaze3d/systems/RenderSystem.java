// Stand-in for Mojang's RenderSystem (com.mojang.blaze3d.systems): plain working behaviour for the mod's code, not the game.
package com.mojang.blaze3d.systems;

import org.joml.Matrix4fStack;

/** Global render state: the model-view matrix stack and the shader tint colour. */
public final class RenderSystem {
    private static final Matrix4fStack MODEL_VIEW = new Matrix4fStack(16);
    private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};

    private RenderSystem() {
    }

    public static Matrix4fStack getModelViewStack() {
        return MODEL_VIEW;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        SHADER_COLOR[0] = red;
        SHADER_COLOR[1] = green;
        SHADER_COLOR[2] = blue;
        SHADER_COLOR[3] = alpha;
    }

    /** Read by draws so the printed line shows the tint in effect. */
    public static float[] getShaderColor() {
        return SHADER_COLOR.clone();
    }
}
