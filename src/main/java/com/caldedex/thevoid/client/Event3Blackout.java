/*
 * Runs a 400-tick "RUN" event on the client. While no event is running, tick looks for a live
 * SinEntity tagged thevoid_event3_chaser near field_1724 and calls triggerNow when that entity's
 * UUID differs from the last one seen; other code can also call triggerNow. While the event runs,
 * tick counts down, render draws the glitching word with a smoothstep fade-in, and the music
 * handle is kept so it can be stopped. A finish that reaches zero stops the music and sends a line
 * through method_7353, while leaving the world or the survival state cancels without it.
 */
package com.caldedex.thevoid.client;

import com.caldedex.thevoid.entity.SinEntity;
import com.caldedex.thevoid.horror.TheVoidSounds;

import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class Event3Blackout {
	private static final Random RANDOM = new Random();

	private static final int EVENT_DURATION_TICKS = 20 * 20;
	private static final int FADE_IN_TICKS = 50;

	private static int activeTicks = 0;
	private static long glitchSeed = 0L;
	private static class_1113 event3Music;
	/**
	 * This is cleared only when field_1724 or field_1687 is null, so the same chaser does not
	 * start the event twice in a row within a world.
	 */
	private static UUID lastSeenChaser = null;

	private Event3Blackout() {
	}

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(Event3Blackout::tick);
		HudRenderCallback.EVENT.register(Event3Blackout::render);
	}

	private static void tick(class_310 client) {
		if (client.field_1724 == null || client.field_1687 == null) {
			activeTicks = 0;
			lastSeenChaser = null;
			stopMusic(client);
			return;
		}

		boolean survival = !client.field_1724.method_7337() && !client.field_1724.method_7325();
		if (!survival) {
			activeTicks = 0;
			stopMusic(client);
			return;
		}

		if (activeTicks > 0) {
			activeTicks--;
			// Only a countdown that reaches 0 here sends the message; the early exits above set
			// activeTicks to 0 without sending it.
			if (activeTicks == 0) {
				stopMusic(client);
				client.field_1724.method_7353(class_2561.method_43470("We are watching you. Be careful."), false);
			}
			return;
		}

		// A newly synced chaser entity starts the event once per chaser.
		SinEntity syncedChaser = findEvent3Chaser(client);
		// This check runs only while no event is active, so a chaser still present when the event
		// ends has a matching UUID and does not restart it.
		if (syncedChaser != null && !syncedChaser.method_5667().equals(lastSeenChaser)) {
			lastSeenChaser = syncedChaser.method_5667();
			triggerNow(client);
			return;
		}

		if (Event2Jumpscare.isActive()) {
			return;
		}

		if (client.field_1755 != null) {
			return;
		}
	}

	public static void triggerNow(class_310 client) {
		if (client.field_1724 == null || client.field_1687 == null) {
			return;
		}
		if (client.field_1724.method_7337() || client.field_1724.method_7325()) {
			return;
		}
		// A second call never restarts or extends a running event.
		if (activeTicks > 0) {
			return;
		}

		activeTicks = EVENT_DURATION_TICKS;
		// glitchSeed seeds the jitter and sets the pulse phase, so each event's pattern is tied to
		// its own trigger time.
		glitchSeed = System.nanoTime();
		startMusic(client);
	}

	private static SinEntity findEvent3Chaser(class_310 client) {
		if (client.field_1724 == null || client.field_1687 == null) {
			return null;
		}
		return client.field_1687.method_8390(SinEntity.class, client.field_1724.method_5829().method_1014(20.0D),
			entity -> entity.method_5805() && entity.method_5752().contains("thevoid_event3_chaser"))
			.stream()
			.findFirst()
			.orElse(null);
	}

	private static void startMusic(class_310 client) {
		// Stopping first keeps at most one handle, so an earlier instance is not left playing with
		// no reference. stopMusic nulls the field, so repeated calls do nothing.
		stopMusic(client);
		event3Music = class_1109.method_4757(TheVoidSounds.EVENT3_MUSIC, 1.0F, 1.0F);
		client.method_1483().method_4873(event3Music);
	}

	private static void stopMusic(class_310 client) {
		if (event3Music != null) {
			client.method_1483().method_4870(event3Music);
			event3Music = null;
		}
	}

	public static boolean isActive() {
		return activeTicks > 0;
	}

	// Smoothstep over the first FADE_IN_TICKS of the event.
	public static float getFadeInProgress() {
		if (activeTicks <= 0) {
			return 0.0F;
		}
		int elapsed = EVENT_DURATION_TICKS - activeTicks;
		if (elapsed <= 0) return 0.0F;
		// For example, elapsed 25 gives raw 0.5 and an eased value of 0.5, and elapsed 10 gives
		// raw 0.2 and an eased value of 0.104.
		float raw = Math.min(1.0F, (float) elapsed / FADE_IN_TICKS);
		return raw * raw * (3.0F - 2.0F * raw);
	}

	private static void render(class_332 context, class_9779 tickCounter) {
		if (!isActive()) {
			return;
		}

		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || client.field_1687 == null || client.field_1724.method_7337() || client.field_1724.method_7325()) {
			return;
		}

		int width = client.method_22683().method_4486();
		int height = client.method_22683().method_4502();
		int centerX = width / 2;
		int centerY = height / 2;

		long t = System.nanoTime() / 1_000_000L;
		// Reseeded every 35 ms so the jitter jumps in steps instead of every frame.
		Random glitch = new Random(glitchSeed ^ (t / 35L));
		int jitterX = glitch.nextInt(11) - 5;
		int jitterY = glitch.nextInt(9) - 4;

		// The pulse ranges from 0.64 to 1.0, with its phase taken from milliseconds since the
		// trigger; for example, fade 0.5 at full pulse gives alpha 127.
		float pulse = 0.82F + (0.18F * (float) Math.sin((t - (glitchSeed / 1_000_000L)) * 0.05D));
		float fade = getFadeInProgress();
		// The text renderer draws an alpha below 4 as opaque, so the fade-in starts at 4.
		int alpha = Math.max(4, Math.min(255, (int) (255 * pulse * fade)));
		int main = (alpha << 24) | 0x00F5F5F5;
		int redAlpha = Math.max(4, Math.min(255, (int) (176 * fade)));
		int cyanAlpha = Math.max(4, Math.min(255, (int) (144 * fade)));
		int red = (redAlpha << 24) | 0x00FF3030;
		int cyan = (cyanAlpha << 24) | 0x0000E5FF;

		class_2561 run = class_2561.method_43470("RUN");
		// The red copy 3 pixels left and the cyan copy 3 pixels right are drawn before the main
		// text, so the main layer lands over the colour split.
		context.method_27534(client.field_1772, run, centerX + jitterX - 3, centerY + jitterY, red);
		context.method_27534(client.field_1772, run, centerX + jitterX + 3, centerY + jitterY, cyan);
		context.method_27534(client.field_1772, run, centerX + jitterX, centerY + jitterY, main);

		// Because glitch is seeded per 35 ms window, this roll and the stray copy's position hold
		// for the whole window instead of changing every frame. A fade above 0.05 keeps the copy's
		// alpha at 8 or more.
		if (fade > 0.05F && glitch.nextFloat() < 0.18F) {
			int tx = centerX + glitch.nextInt(25) - 12;
			int ty = centerY + glitch.nextInt(15) - 7;
			context.method_27534(client.field_1772, run, tx, ty, ((int) (160 * fade) << 24) | 0x00FFFFFF);
		}
	}
}
