// Stand-in for Minecraft's BackgroundRenderer (class_758): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import org.joml.Vector4f;

/**
 * Fog for one frame, computed from the inputs. The mod's BackgroundRendererMixin injects at the
 * RETURN of applyFog and getFogColor by these names, so both must keep them.
 */
public class class_758 {

    /** FogType: fog for the sky dome or for the terrain. */
    public enum class_4596 {
        /** FOG_SKY. */
        field_20945,
        /** FOG_TERRAIN. */
        field_20946
    }

    /**
     * applyFog: the sky fades from the camera to the view distance; terrain fog covers the last
     * quarter of the view distance. Thick fog starts close and ends at half the distance.
     */
    public static class_9958 applyFog(class_4184 camera, class_758.class_4596 fogType, Vector4f color,
                                      float viewDistance, boolean thickenFog, float tickDelta) {
        float start;
        float end;
        if (thickenFog) {
            start = viewDistance * 0.1F;
            end = viewDistance * 0.5F;
        } else if (fogType == class_4596.field_20945) {
            start = 0.0F;
            end = viewDistance;
        } else {
            start = viewDistance * 0.75F;
            end = viewDistance;
        }
        return new class_9958(start, end, class_6854.field_36350, color.x, color.y, color.z, color.w);
    }

    /**
     * getFogColor: the world's sky colour at the camera, hazed a quarter of the way toward white
     * (the horizon is paler than the zenith), then darkened by skyDarkness (0 = none, 1 = black).
     * The view distance is not needed for this plain colour.
     */
    public static Vector4f getFogColor(class_4184 camera, float tickDelta, class_638 world,
                                       int clampedViewDistance, float skyDarkness) {
        int sky = world.getSkyColor(camera.method_19326(), tickDelta);
        float keep = 1.0F - Math.max(0.0F, Math.min(1.0F, skyDarkness));
        float red = haze((sky >> 16) & 255) * keep;
        float green = haze((sky >> 8) & 255) * keep;
        float blue = haze(sky & 255) * keep;
        return new Vector4f(red, green, blue, 1.0F);
    }

    private static float haze(int channel) {
        float c = channel / 255.0F;
        return c + (1.0F - c) * 0.25F;
    }
}
