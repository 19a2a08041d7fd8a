/*
 * Carries per-render values for the sin renderers. Color defaults to white (0xFFFFFF) and the
 * health ratio to full (1.0).
 */
package com.caldedex.thevoid.client;

import net.minecraft.class_10017;

public final class SinRenderState extends class_10017 {
        public int sinColor = 0xFFFFFF;
        public float healthRatio = 1.0F;
        public boolean moving;
        public boolean eating;
        public int sinId;
        public float animationSeed;
        public float animationClock;
        public float bodyYaw;
        public float targetYaw;
        public boolean hasPlayerFocus;
}
