package com.caldedex.thevoid.mixin;

import com.caldedex.thevoid.client.FusionCinematic;

import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
public abstract class CameraShakeMixin {

	@Shadow
	protected abstract void method_19325(float yaw, float pitch);

	/**
	 * Runs after the engine has set the base yaw/pitch each frame.
	 * Computes a look-at direction from the camera to the cinematic target,
	 * then adds a layered sinusoidal jitter whose amplitude is driven by
	 * the intensity in {@link FusionCinematic}.
	 */
	@Inject(method = "update", at = @At("TAIL"))
	private void thevoid$fusionCinematic(CallbackInfo ci) {
		if (!FusionCinematic.isActive()) {
			return;
		}

		class_4184 camera = (class_4184) (Object) this;
		class_243 cameraPos = camera.method_19326();
		class_243 target = FusionCinematic.getTarget();

		double dx = target.field_1352 - cameraPos.field_1352;
		double dy = target.field_1351 - cameraPos.field_1351;
		double dz = target.field_1350 - cameraPos.field_1350;
		double horizontal = Math.sqrt(dx * dx + dz * dz);

		// When the target is straight above or below, or at the camera, atan2 gives no usable yaw.
		// The engine's orientation is then left untouched for that frame.
		if (horizontal < 1e-5) {
			return;
		}

		// Aim directly at the target every frame — overrides any free-look input
		float baseYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
		// A target above the camera (dy > 0) gives a negative pitch. dy equal to horizontal gives
		// -45 degrees.
		float basePitch = (float) Math.toDegrees(Math.atan2(-dy, horizontal));

		// Layered sine jitter — two frequencies at different scales
		float intensity = FusionCinematic.getIntensity();
		float t = FusionCinematic.getTime();
		// Frequencies are not integer multiples, so the shake does not visibly loop. Peak offset
		// is 3.4 degrees yaw and 2.9 pitch, times intensity.
		float jitterYaw = (float) (Math.sin(t * 1.55) * 2.4 + Math.sin(t * 3.85 + 1.4) * 1.0) * intensity;
		float jitterPitch = (float) (Math.sin(t * 1.90 + 0.7) * 2.0 + Math.sin(t * 4.65) * 0.9) * intensity;

		method_19325(baseYaw + jitterYaw, basePitch + jitterPitch);
	}
}
