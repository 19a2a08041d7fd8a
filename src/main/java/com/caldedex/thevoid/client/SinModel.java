/*
 * Defines and draws a single cube model. data() builds a mesh whose root has one part named
 * "cube", 16 units on each side and centered on the origin. A SinModel instance wraps the baked
 * root part, and renderAll draws it with the caller's light value and a fixed overlay.
 */
package com.caldedex.thevoid.client;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public class SinModel {
    private final class_630 root;

    public SinModel(class_630 root) {
        this.root = root;
    }

    public static class_5607 data() {
        class_5609 mesh = new class_5609();
        class_5610 part = mesh.method_32111();
        // The box starts at -8 and spans 16 on each axis, so it is centered on the part's pivot.
        // Texture offset 0,0 places its faces at the top-left of the texture.
        part.method_32117("cube", class_5606.method_32108().method_32101(0, 0).method_32097(-8.0f, -8.0f, -8.0f, 16.0f, 16.0f, 16.0f), class_5603.field_27701);
        // The cube's faces unwrap to 2 * (16 + 16) by 16 + 16 pixels, so the texture is declared
        // as 64 by 32.
        return class_5607.method_32110(mesh, 64, 32);
    }

    public void renderAll(class_4587 matrices, class_4588 vertices, int light) {
        this.root.method_22698(matrices, vertices, light, class_4608.field_21444);
    }
}
