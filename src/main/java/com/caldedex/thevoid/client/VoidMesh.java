/*
 * Contract for an animated mesh. It supplies a render layer, a texture, a model height and a
 * minimum Y, and draws itself from time, profile, eating state, sin id and intensity.
 */
package com.caldedex.thevoid.client;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

interface VoidMesh {
    class_1921 layer();
    class_2960 texture();
    float modelHeight();
    float minY();
    void renderAnimated(class_4587 matrices, class_4588 vertices, int light, float time, float profile, boolean eating, int sinId, float intensity);
}
