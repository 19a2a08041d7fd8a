/*
 * Runs a client-side jumpscare on a timer. While the survival check passes (neither method_7337
 * nor method_7325 is true), tick counts down a random gap of 4800 to 6000 ticks. When the gap runs
 * out, trigger draws an image and a sound from separate shuffled bags, plays the sound and holds
 * the image for 32 ticks. The HUD callback reads the static state that tick writes, so register
 * must hook both callbacks before anything shows.
 */
package com.caldedex.thevoid.client;

import com.caldedex.thevoid.horror.TheVoidSounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1109;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_9779;

public final class Event2Jumpscare {
	private static final Random RANDOM = new Random();
	/**
	 * randomGap adds nextInt(1201) to the minimum, so both 4800 and 6000 can occur.
	 */
	private static final int MIN_GAP_TICKS = 20 * 60 * 4;
	private static final int MAX_GAP_TICKS = 20 * 60 * 5;
	private static final int IMAGE_DURATION_TICKS = 32;
	private static final int FLASH_TICKS = 28;
	private static final List<Integer> IMAGE_BAG = new ArrayList<>();
	private static final List<class_3414> SOUND_BAG = new ArrayList<>();

	private static int cooldown = randomGap();
	private static int activeTicks = 0;
	private static class_2960 activeTexture = null;
	private static boolean wasInSurvival = false;

	private Event2Jumpscare() {
	}

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(Event2Jumpscare::tick);
		HudRenderCallback.EVENT.register(Event2Jumpscare::render);
	}

	private static void tick(class_310 client) {
		if (client.field_1724 == null || client.field_1687 == null) {
			wasInSurvival = false;
			activeTicks = 0;
			activeTexture = null;
			return;
		}

		boolean survival = !client.field_1724.method_7337() && !client.field_1724.method_7325();
		if (!survival) {
			activeTicks = 0;
			activeTexture = null;
			// The gap is re-rolled each tick outside the survival state, and again on the first
			// tick back in survival.
			if (!wasInSurvival) {
				cooldown = randomGap();
			}
			wasInSurvival = false;
			return;
		}

		// Entering survival takes a fresh gap and skips counting on that tick, so a full gap
		// passes before the first image.
		if (!wasInSurvival) {
			wasInSurvival = true;
			cooldown = randomGap();
			return;
		}

		// While an image shows, the cooldown is frozen. Trigger has already set a new gap, which
		// starts counting once activeTicks reaches 0.
		if (activeTicks > 0) {
			activeTicks--;
			if (activeTicks <= 0) {
				activeTexture = null;
			}
			return;
		}

		if (cooldown > 0) {
			cooldown--;
		}

		// If field_1755 is non-null when the gap runs out, cooldown stays at 0 and the image fires
		// on the first tick it is null.
		if (cooldown <= 0 && client.field_1755 == null) {
			trigger(client);
		}
	}

	private static void trigger(class_310 client) {
		int imageIndex = nextImageIndex();
		// Indices 0 to 6 map to files numbered 01 to 07; for example, index 4 gives
		// jumpscare_05.png.
		activeTexture = class_2960.method_60655("thevoid", "textures/event2/jumpscare_" + String.format("%02d", imageIndex + 1) + ".png");
		class_3414 sound = nextSound();
		client.method_1483().method_4873(class_1109.method_4757(sound, 1.0F, 0.98F + RANDOM.nextFloat() * 0.04F));
		activeTicks = IMAGE_DURATION_TICKS;
		cooldown = randomGap();
	}

	// Draws from a shuffled bag so every image is shown once before any repeats.
	private static int nextImageIndex() {
		if (IMAGE_BAG.isEmpty()) {
			for (int i = 0; i < 7; i++) {
				IMAGE_BAG.add(i);
			}
			Collections.shuffle(IMAGE_BAG, RANDOM);
		}
		return IMAGE_BAG.remove(0);
	}

	// Same shuffled-bag approach for the sounds.
	private static class_3414 nextSound() {
		if (SOUND_BAG.isEmpty()) {
			SOUND_BAG.add(TheVoidSounds.JUMPSCARE_01);
			SOUND_BAG.add(TheVoidSounds.JUMPSCARE_02);
			SOUND_BAG.add(TheVoidSounds.JUMPSCARE_03);
			SOUND_BAG.add(TheVoidSounds.JUMPSCARE_04);
			SOUND_BAG.add(TheVoidSounds.JUMPSCARE_05);
			SOUND_BAG.add(TheVoidSounds.JUMPSCARE_06);
			SOUND_BAG.add(TheVoidSounds.JUMPSCARE_07);
			SOUND_BAG.add(TheVoidSounds.JUMPSCARE_08);
			SOUND_BAG.add(TheVoidSounds.JUMPSCARE_09);
			SOUND_BAG.add(TheVoidSounds.JUMPSCARE_10);
			SOUND_BAG.add(TheVoidSounds.JUMPSCARE_11);
			Collections.shuffle(SOUND_BAG, RANDOM);
		}
		return SOUND_BAG.remove(0);
	}

	public static boolean isActive() {
		return activeTicks > 0;
	}

	private static int randomGap() {
		return MIN_GAP_TICKS + RANDOM.nextInt(MAX_GAP_TICKS - MIN_GAP_TICKS + 1);
	}

	private static void render(class_332 context, class_9779 tickCounter) {
		if (activeTexture == null) {
			return;
		}

		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || client.field_1687 == null || client.field_1724.method_7337() || client.field_1724.method_7325()) {
			return;
		}

		int width = client.method_22683().method_4486();
		int height = client.method_22683().method_4502();
		// Progress runs from 0 when the image appears toward 1 as activeTicks falls; for example,
		// activeTicks 16 gives 0.5.
		float progress = 1.0F - (activeTicks / (float) IMAGE_DURATION_TICKS);
		context.method_25294(0, 0, width, height, 0xFF000000);
		float edgeFade = 1.0F;
		if (progress < 0.08F) {
			edgeFade = progress / 0.08F;
		} else if (progress > 0.90F) {
			edgeFade = Math.max(0.0F, (1.0F - progress) / 0.10F);
		}
		// The clamp keeps edgeFade at 0.90 or more, so the edge ramps dim the overlay by at most a
		// tenth; for example, progress 0.04 gives 0.5, which is raised to 0.90.
		edgeFade = Math.max(0.90F, Math.min(1.0F, edgeFade));

		float wave = 0.5F + 0.5F * (float) Math.sin(progress * 34.0F);
		float darken = 0.04F + 0.16F * wave;
		darken *= edgeFade;

		int shakeX = 0;
		int shakeY = 0;
		// Shake starts after the first 4 ticks (activeTicks 28 or less) and picks new offsets from
		// -4 to 4 on every frame.
		if (activeTicks <= FLASH_TICKS) {
			shakeX = RANDOM.nextInt(9) - 4;
			shakeY = RANDOM.nextInt(9) - 4;
		}

		context.method_25291(class_1921::method_62277, activeTexture, shakeX, shakeY, 0.0F, 0.0F, width, height, width, height, 0xFFFFFFFF);

		int overlayAlpha = (int) Math.max(0.0F, Math.min(255.0F, darken * 255.0F));
		if (overlayAlpha > 0) {
			// Shifting the alpha into the top byte gives black at that opacity; for example,
			// darken 0.2 gives alpha 51, which is 0x33000000.
			context.method_25294(0, 0, width, height, overlayAlpha << 24);
		}
	}
}
