/*
 * Tracks a seven-sin ceremony around field_1724 on each client tick. Six ritual-tagged live
 * SinEntities, or six distinct kinds, found within SIN_DETECTION_RADIUS turn the ceremony on and
 * aim target 3 units above their average position, for at most 160 ticks. A live VoidFusionEntity
 * within 128 takes precedence: it ends the ceremony and holds the release atmosphere on. Once the
 * fusion is gone, reset clears all state after a 40-tick reveal.
 */
package com.caldedex.thevoid.client;

import com.caldedex.thevoid.entity.SinEntity;
import com.caldedex.thevoid.entity.SinKind;
import com.caldedex.thevoid.entity.VoidFusionEntity;

import java.util.EnumSet;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

public final class FusionCinematic {
	private static final int MAX_CEREMONY_TICKS = 20 * 8;
	private static final int POST_FUSION_REVEAL_TICKS = 20 * 2;
	private static final double SIN_DETECTION_RADIUS = 22.0;
	private static final double FUSION_DETECTION_RADIUS = 128.0;

	private static boolean active = false;
	private static int ticksActive = 0;
	private static int postFusionTicks = 0;
	private static class_243 target = class_243.field_1353;
	private static boolean fusionSeen = false;
	private static boolean releaseAtmosphereActive = false;

	private FusionCinematic() {
	}

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(FusionCinematic::tick);
	}

	private static void tick(class_310 client) {
		class_638 world = client.field_1687;
		if (world == null || client.field_1724 == null) {
			reset();
			return;
		}

		// The fusion check comes first, so a fusion in range overrides ceremony detection on the
		// same tick.
		VoidFusionEntity fusion = findFusion(world, client.field_1724);
		if (fusion != null) {
			releaseAtmosphereActive = true;
			active = false;
			ticksActive = 0;
			postFusionTicks = 0;
			target = class_243.field_1353;
			fusionSeen = true;
			return;
		}

		List<SinEntity> sins = world.method_8390(SinEntity.class, client.field_1724.method_5829().method_1014(SIN_DETECTION_RADIUS), class_1297::method_5805);
		List<SinEntity> ritualSins = sins.stream()
			.filter(entity -> entity.method_5752().contains("thevoid_ritual_sin"))
			.toList();
		// Either enough tagged ritual sins or six different sin kinds nearby counts as the ceremony.
		boolean looksLikeSevenSinCeremony = ritualSins.size() >= 6 || hasSixDistinctKinds(sins);
		if (looksLikeSevenSinCeremony) {
			releaseAtmosphereActive = true;
			// Ritual-tagged sins set the target when there are at least six of them; otherwise
			// every nearby live sin is averaged.
			List<SinEntity> ceremonySet = ritualSins.size() >= 6 ? ritualSins : sins;
			active = true;
			ticksActive++;
			fusionSeen = false;
			postFusionTicks = 0;
			target = averagePosition(ceremonySet).method_1031(0.0, 3.0, 0.0);
			// Past 160 ticks the state resets, but if the sins are still there, the next tick
			// starts counting again from 1.
			if (ticksActive > MAX_CEREMONY_TICKS) {
				reset();
			}
			return;
		}

		// If the sins leave mid-ceremony, active and the last target stay in place until the
		// 160-tick cap.
		if (active) {
			ticksActive++;
			if (ticksActive > MAX_CEREMONY_TICKS) {
				reset();
			}
		}

		// Once a seen fusion is gone, the release atmosphere holds for the reveal ticks, then
		// resets.
		if (fusionSeen && ++postFusionTicks > POST_FUSION_REVEAL_TICKS) {
			reset();
		}
	}

	private static boolean hasSixDistinctKinds(List<SinEntity> sins) {
		EnumSet<SinKind> kinds = EnumSet.noneOf(SinKind.class);
		for (SinEntity sin : sins) {
			kinds.add(sin.getKind());
		}
		// EnumSet holds each kind once, so several sins of one kind count only once toward six.
		return kinds.size() >= 6;
	}

	private static class_243 averagePosition(List<SinEntity> sins) {
		double x = 0.0;
		double y = 0.0;
		double z = 0.0;
		for (SinEntity entity : sins) {
			x += entity.method_23317();
			y += entity.method_23318();
			z += entity.method_23321();
		}

		// The floor of 1 keeps an empty list from dividing by zero, and the result is then the
		// origin.
		double n = Math.max(1, sins.size());
		return new class_243(x / n, y / n, z / n);
	}

	private static VoidFusionEntity findFusion(class_638 world, class_1297 player) {
		List<VoidFusionEntity> fusions = world.method_8390(VoidFusionEntity.class, player.method_5829().method_1014(FUSION_DETECTION_RADIUS), class_1297::method_5805);
		// When several fusions are in range, only the first in the returned list is used.
		return fusions.isEmpty() ? null : fusions.get(0);
	}

	public static boolean isActive() {
		return active;
	}

	public static boolean isReleaseAtmosphereActive() {
		return releaseAtmosphereActive;
	}

	public static class_243 getTarget() {
		return target;
	}

	public static float getIntensity() {
		if (!active) {
			return 0.0F;
		}

		// Intensity climbs from 0.12 to its 0.65 ceiling over 120 ticks; for example, 60 ticks
		// gives 0.385.
		double progress = Math.min(1.0, ticksActive / 120.0);
		return (float) Math.min(0.65, 0.12 + progress * 0.53);
	}

	public static float getTime() {
		class_310 client = class_310.method_1551();
		if (client.field_1687 != null) {
			// Adds method_60637(true) to method_8510 of field_1687; ticksActive is used only when
			// field_1687 is null.
			return client.field_1687.method_8510() + client.method_61966().method_60637(true);
		}

		return ticksActive;
	}

	private static void reset() {
		active = false;
		ticksActive = 0;
		postFusionTicks = 0;
		target = class_243.field_1353;
		fusionSeen = false;
		releaseAtmosphereActive = false;
	}
}
