/*
 * Replaces the sky color and the cloud color with fixed dark colors while FusionCinematic's
 * release atmosphere is active, by overwriting each method's return value after it runs. Otherwise
 * the computed colors are left alone.
 */
package com.caldedex.thevoid.mixin;

import com.caldedex.thevoid.client.FusionCinematic;

import net.minecraft.class_243;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_638.class)
public abstract class ClientWorldSkyMixin {
	@Inject(method = "getSkyColor", at = @At("RETURN"), cancellable = true)
	private void thevoid$darkenReleaseSky(class_243 cameraPos, float tickDelta, CallbackInfoReturnable<Integer> cir) {
		if (!FusionCinematic.isReleaseAtmosphereActive()) {
			return;
		}
		// Both hooks use the same check, so the sky and the clouds always switch together.
		cir.setReturnValue(0x101417);
	}

	@Inject(method = "getCloudsColor", at = @At("RETURN"), cancellable = true)
	private void thevoid$darkenReleaseClouds(float tickDelta, CallbackInfoReturnable<Integer> cir) {
		if (!FusionCinematic.isReleaseAtmosphereActive()) {
			return;
		}
		cir.setReturnValue(0x171B1F);
	}
}
