/*
 * Recolors and reshapes the fog while either of two client effects runs, by replacing the fog and
 * fog-color results after those methods return. An Event3Blackout pass blends the original values
 * toward a tight black fog by the blackout's fade progress and takes precedence. Otherwise, while
 * FusionCinematic's release atmosphere is active, fixed dark values are returned. With neither
 * active, the originals pass through untouched.
 */
package com.caldedex.thevoid.mixin;

import com.caldedex.thevoid.client.Event3Blackout;
import com.caldedex.thevoid.client.FusionCinematic;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_6854;
import net.minecraft.class_758;
import net.minecraft.class_9958;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_758.class)
public final class BackgroundRendererMixin {

	@Inject(method = "applyFog", at = @At("RETURN"), cancellable = true)
	private static void thevoid$event3Fog(
			class_4184 camera,
			class_758.class_4596 fogType,
			Vector4f color,
			float viewDistance,
			boolean thickenFog,
			float tickDelta,
			CallbackInfoReturnable<class_9958> cir) {
		if (Event3Blackout.isActive()) {
			float fade = Event3Blackout.getFadeInProgress();
			class_9958 original = cir.getReturnValue();
			// Fade 0 keeps the original distances and fade 1 gives 1.6 to 7.0. For example, an
			// original start of 10 at fade 0.5 gives 10 + (1.6 - 10) * 0.5 = 5.8.
			float start = lerp(original.comp_3009(), 1.6F, fade);
			float end = lerp(original.comp_3010(), 7.0F, fade);
			float red = lerp(original.comp_3012(), 0.0F, fade);
			float green = lerp(original.comp_3013(), 0.0F, fade);
			float blue = lerp(original.comp_3014(), 0.0F, fade);
			// The end is kept at least 0.01 above the start, so the fog range never collapses or
			// inverts, even when the original end lies below the blended start.
			cir.setReturnValue(new class_9958(
					start,
					Math.max(start + 0.01F, end),
					class_6854.field_36350,
					red,
					green,
					blue,
					1.0F));
			// Returning here keeps the release atmosphere from overriding the blackout when both
			// are active.
			return;
		}
		if (FusionCinematic.isReleaseAtmosphereActive()) {
			cir.setReturnValue(new class_9958(
					6.0F,
					42.0F,
					class_6854.field_36350,
					0.025F,
					0.027F,
					0.03F,
					1.0F));
		}
	}

	/**
	 * Only the RGB channels are blended toward black; the original alpha is kept.
	 */
	@Inject(method = "getFogColor", at = @At("RETURN"), cancellable = true)
	private static void thevoid$event3FogColor(
			class_4184 camera,
			float tickDelta,
			class_638 world,
			int clampedViewDistance,
			float skyDarkness,
			CallbackInfoReturnable<Vector4f> cir) {
		if (Event3Blackout.isActive()) {
			float fade = Event3Blackout.getFadeInProgress();
			Vector4f original = cir.getReturnValue();
			cir.setReturnValue(new Vector4f(
					lerp(original.x(), 0.0F, fade),
					lerp(original.y(), 0.0F, fade),
					lerp(original.z(), 0.0F, fade),
					original.w()));
			return;
		}
		if (FusionCinematic.isReleaseAtmosphereActive()) {
			cir.setReturnValue(new Vector4f(0.025F, 0.028F, 0.032F, 1.0F));
		}
	}

	/**
	 * Returns a at t = 0 and b at t = 1; t is not clamped.
	 */
	private static float lerp(float a, float b, float t) {
		return a + (b - a) * t;
	}
}
