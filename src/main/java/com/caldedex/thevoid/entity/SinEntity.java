/*
 * Runs the server-side behaviour shared by the sin mobs. Each tick counts down several cooldowns
 * and then picks one mode in a fixed order: fusion chase, frozen ritual pose, director-driven
 * event-3 chase, event-1 aggro chase, and last the idle state. In the idle state the mob halts
 * when a survival player is within 15 blocks. Within 5 blocks it either starts a 25-second aggro
 * chase or calls method_31472. Event3ChaseGoal, registered at priority 0, does the event-3 pursuit
 * using HorrorDirector's assigned target. Sound playback and Gluttony's eating read the same
 * countdown fields.
 */
package com.caldedex.thevoid.entity;

import com.caldedex.thevoid.horror.HorrorDirector;
import com.caldedex.thevoid.horror.TheVoidSounds;

import java.util.EnumSet;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1394;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/**
 * Subclasses supply the SinKind, which selects the sounds, the event-1 attack cooldowns and
 * whether eating runs.
 */
public abstract class SinEntity extends class_1588 {

	private final SinKind kind;
	/**
	 * Ticks left of the eating animation; isEatingAnimation is true while this is above zero.
	 */
	private int eatingAnimationTicks;
	/**
	 * These counters drop by one each tick until zero, and their actions fire only when a counter
	 * reaches zero, which then reloads it.
	 */
	private int eatingCooldown;
	private int ambientSoundCooldown;
	private int movementSoundCooldown;
	private boolean wasFocusedBySurvivalPlayer;
	
	/**
	 * Set by startEvent1Aggro and never reset to false in this class; when the chase ends,
	 * tickEvent1Aggro calls method_31472 instead.
	 */
	private boolean event1Aggro;
	/**
	 * Counts down from 500 ticks (20 × 25), set when the aggro chase starts.
	 */
	private int event1AggroTicks;
	private int event1AttackCooldown;

	private boolean fusionMode;
	/**
	 * Decremented only inside tickFusionMode, so it stays frozen outside fusion mode.
	 */
	private int fusionAttackCooldown;

	protected SinEntity(class_1299<? extends SinEntity> type, class_1937 world, SinKind kind) {
		super(type, world);
		this.kind = kind;
		this.field_6194 = 0;
		this.method_5971();
		this.method_5684(true);
	}

	public SinKind getKind() {
		return kind;
	}

public void setTargetPlayer(class_1657 player) {
		this.method_5980(player);
	}

	public class_1657 getTargetPlayer() {
		return this.method_5968() instanceof class_1657 player ? player : null;
	}

	public boolean isEatingAnimation() { return eatingAnimationTicks > 0; }

	public void setFusionMode(boolean on) { this.fusionMode = on; }
	public boolean isFusionMode() { return fusionMode; }


	/**
	 * Keeps the larger of the remaining and requested ticks, so a shorter request never cuts an
	 * animation short; e.g. 10 left and 24 requested gives 24.
	 */
	protected void triggerEatingAnimation(int durationTicks) {
		this.eatingAnimationTicks = Math.max(this.eatingAnimationTicks, durationTicks);
	}

	@Override
	protected void method_5959() {
		// Priority 0 runs ahead of the class_1394 goal at 6; every sin gets this goal, but it only
		// starts for a mob HorrorDirector names as an event-3 chaser.
		this.field_6201.method_6277(0, new Event3ChaseGoal(this));
		this.field_6201.method_6277(6, new class_1394(this, 0.55D, 1.0F));
	}

	

	@Override
	public void method_5773() {
		super.method_5773();

		// Counters tick before the field_9236 early return, so they also advance on the side that
		// skips the rest.
		if (this.eatingAnimationTicks > 0) {
			this.eatingAnimationTicks--;
		}
		if (this.eatingCooldown > 0) {
			this.eatingCooldown--;
		}
		if (this.ambientSoundCooldown > 0) {
			this.ambientSoundCooldown--;
		}
		if (this.movementSoundCooldown > 0) {
			this.movementSoundCooldown--;
		}
		if (this.event1AttackCooldown > 0) {
			this.event1AttackCooldown--;
		}

		if (this.method_37908().field_9236) {
			return;
		}

		// Fusion mode wins over every other state and plays sounds as if a player were near.
		if (this.fusionMode) {
			tickFusionMode();
			tickSinSounds(true);
			return;
		}

		// A ritual-tagged mob is pinned in place: navigation stopped, all velocity zeroed, no
		// targeting, and sounds played with no player, which skips Wrath's roar.
		if (this.method_5752().contains("thevoid_ritual_sin")) {
			this.method_5942().method_6340();
			this.method_18800(0, 0, 0);
			this.field_6007 = true;
			tickSinSounds(false);
			return;
		}

		// For an event-3 chaser the tick only refreshes the target; movement and attacks come from
		// Event3ChaseGoal, and no sounds play on this path.
		if (HorrorDirector.isEvent3Chaser(this)) {
			class_1657 target = HorrorDirector.getEvent3Target(this);
			if (target != null && target.method_5805() && !target.method_7337() && !target.method_7325()) {
				this.method_5980(target);
			}
			return;
		}

		class_1657 nearby = this.findNearbySurvivalPlayer(15.0D);
		boolean hasTarget = nearby != null;

		if (this.event1Aggro) {
			this.tickEvent1Aggro();
			this.tickSinSounds(true);
			return;
		}

		// A watched mob halts horizontally but keeps its vertical velocity, so it can still fall.
		if (hasTarget) {
			this.method_5942().method_6340();
			this.method_18800(0, this.method_18798().field_1351, 0);
			this.field_6007 = true;
		}

		// Within 5 blocks the idle state ends either way: a manifestation-tagged mob rolls
		// method_43048(100) < 40, a 40% chance, to start the aggro chase; otherwise method_31472
		// is called.
		class_1657 closePlayer = this.findNearbySurvivalPlayer(5.0D);
		if (closePlayer != null) {
			if (this.method_5752().contains("thevoid_manifestation") && this.method_37908().method_8409().method_43048(100) < 40) {
				this.startEvent1Aggro(closePlayer);
			} else {
				this.method_31472();
			}
			return;
		}

		// Gluttony tries to eat only on ticks where field_6012 is a multiple of 30 and the 80-tick
		// eating cooldown has run out.
		if (kind == SinKind.GLUTTONY && this.eatingCooldown == 0 && this.field_6012 % 30 == 0) {
			tryEatNearbyCreature();
		}

		tickSinSounds(hasTarget);
		this.wasFocusedBySurvivalPlayer = hasTarget;
	}

	/**
	 * Claims two control flags; method_6264 and method_6266 apply the same check and both store
	 * the target, so a reassigned player is picked up while the goal runs.
	 */
	private static final class Event3ChaseGoal extends class_1352 {
		private final SinEntity mob;
		private class_1657 target;

		private Event3ChaseGoal(SinEntity mob) {
			this.mob = mob;
			this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
		}

		@Override
		public boolean method_6264() {
			if (this.mob.method_37908().field_9236 || !HorrorDirector.isEvent3Chaser(this.mob)) {
				return false;
			}
			class_1657 player = HorrorDirector.getEvent3Target(this.mob);
			if (player == null || !player.method_5805() || player.method_7337() || player.method_7325()) {
				return false;
			}
			this.target = player;
			return true;
		}

		@Override
		public boolean method_6266() {
			if (this.mob.method_37908().field_9236 || !HorrorDirector.isEvent3Chaser(this.mob)) {
				return false;
			}
			class_1657 player = HorrorDirector.getEvent3Target(this.mob);
			if (player == null || !player.method_5805() || player.method_7337() || player.method_7325()) {
				return false;
			}
			this.target = player;
			return true;
		}

		@Override
		public void method_6269() {
			this.mob.method_5980(this.target);
		}

		/**
		 * On stop it halts navigation and clears both the mob's target and its own.
		 */
		@Override
		public void method_6270() {
			this.mob.method_5942().method_6340();
			this.mob.method_5980(null);
			this.target = null;
		}

		@Override
		public void method_6268() {
			if (this.target == null) {
				return;
			}

			this.mob.method_5988().method_6226(this.target, 30.0F, 30.0F);
			this.mob.method_5980(this.target);
			// Besides the navigation call, horizontal velocity is set directly each tick at 0.34,
			// keeping vertical velocity.
			this.mob.method_5942().method_6335(this.target, 1.15D);

			double dx = this.target.method_23317() - this.mob.method_23317();
			double dz = this.target.method_23321() - this.mob.method_23321();
			double horizontal = Math.sqrt(dx * dx + dz * dz);

			// The 0.05 guard avoids dividing by a near-zero distance; the yaw is atan2(-dx, dz) in
			// degrees, e.g. a target due +X gives -90.
			if (horizontal > 0.05D) {
				double speed = 0.34D;
				this.mob.method_18800((dx / horizontal) * speed, this.mob.method_18798().field_1351, (dz / horizontal) * speed);
				this.mob.field_6007 = true;

				float chaseYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
				this.mob.method_36456(chaseYaw);
				this.mob.method_5636(chaseYaw);
				this.mob.method_5847(chaseYaw);
			}

			// Reach grows with both widths but never drops below 1.35; widths 1.7 and 0.6 give
			// 1.105 + 0.24 = 1.345, so 1.35 is used, compared squared.
			double reach = Math.max(1.35D, this.mob.method_17681() * 0.65D + this.target.method_17681() * 0.4D);
			// Hits are paced by field_6012 % 15 rather than a cooldown, at most one per 15 ticks;
			// the cast relies on the goal refusing to run where field_9236 is true.
			if (this.mob.method_5858(this.target) <= reach * reach && this.mob.field_6012 % 15 == 0) {
				this.mob.method_6121((class_3218) this.mob.method_37908(), this.target);
			}
		}
	}

	/**
	 * Arms a 500-tick chase, zeroes the attack cooldown so the first hit can land at once, and
	 * plays the kind's sound at pitch 0.82 to 0.98.
	 */
	private void startEvent1Aggro(class_1657 player) {
		this.event1Aggro = true;
		this.event1AggroTicks = 20 * 25;
		this.event1AttackCooldown = 0;
		this.method_5980(player);
		this.method_5942().method_6340();
		class_3414 sound = switch (this.kind) {
			case WRATH -> TheVoidSounds.WRATH_ROAR;
			case PRIDE -> TheVoidSounds.PRIDE_PRESENCE;
			case GREED -> TheVoidSounds.GREED_PRESENCE;
			case ENVY -> TheVoidSounds.ENVY_PRESENCE;
			case GLUTTONY -> TheVoidSounds.GLUTTONY_HUNGER;
			case SLOTH -> TheVoidSounds.SLOTH_PRESENCE;
			case LUST -> TheVoidSounds.LUST_WHISPER;
		};
		playLocalSound(sound, 1.0F, 0.82F + this.method_37908().method_8409().method_43057() * 0.16F);
	}

	private void tickEvent1Aggro() {
		this.event1AggroTicks--;
		class_1657 target = this.getTargetPlayer();
		// Ends the chase when the timer runs out, the target is missing or fails the player
		// checks, or is beyond 34 blocks (1156 squared).
		if (this.event1AggroTicks <= 0 || target == null || !target.method_5805() || target.method_7337() || target.method_7325() || this.method_5858(target) > 34.0D * 34.0D) {
			this.method_31472();
			return;
		}

		this.method_5988().method_6226(target, 30.0F, 30.0F);
		this.method_5942().method_6335(target, 1.0D);

		double dx = target.method_23317() - this.method_23317();
		double dz = target.method_23321() - this.method_23321();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		if (horizontal > 0.05D) {
			// The step-up check reads direction before velocity is overwritten; 0.24 is slower
			// than the event-3 chase's 0.34.
			this.requestEvent1StepUp(target, dx, dz, horizontal);
			double speed = 0.24D;
			this.method_18800((dx / horizontal) * speed, this.method_18798().field_1351, (dz / horizontal) * speed);
			this.field_6007 = true;

			float chaseYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
			this.method_36456(chaseYaw);
			this.method_5636(chaseYaw);
			this.method_5847(chaseYaw);
		}

		double reach = Math.max(1.35D, this.method_17681() * 0.65D + target.method_17681() * 0.4D);
		if (this.event1AttackCooldown <= 0 && this.method_5858(target) <= reach * reach && this.method_37908() instanceof class_3218 serverWorld) {
			// The cooldown reloads only when method_6121 returns true, so a failed swing retries
			// next tick; Wrath reloads fastest at 12.
			if (this.method_6121(serverWorld, target)) {
				this.event1AttackCooldown = switch (this.kind) {
					case WRATH -> 12;
					case PRIDE, GREED -> 16;
					case GLUTTONY -> 14;
					default -> 15;
				};
			}
		}
	}

	/**
	 * Only on the ground: calls method_6233 when the target is over 0.45 higher, or when the block
	 * ahead has a shape that is not method_1110 while the block above it is; look distance is 0.6
	 * × width clamped to 0.55–1.0, so width 1.7 gives 1.02, clamped to 1.0.
	 */
	private void requestEvent1StepUp(class_1657 target, double dx, double dz, double horizontal) {
		if (!this.method_24828()) {
			return;
		}
		boolean targetIsHigher = target.method_23318() > this.method_23318() + 0.45D;
		boolean blockedAhead = false;
		double lookDistance = Math.min(1.0D, Math.max(0.55D, this.method_17681() * 0.6D));
		double aheadX = this.method_23317() + (dx / horizontal) * lookDistance;
		double aheadZ = this.method_23321() + (dz / horizontal) * lookDistance;
		class_2338 ahead = class_2338.method_49637(aheadX, this.method_23318(), aheadZ);
		if (!this.method_37908().method_8320(ahead).method_26220(this.method_37908(), ahead).method_1110()) {
			class_2338 spaceAbove = ahead.method_10084();
			blockedAhead = this.method_37908().method_8320(spaceAbove).method_26220(this.method_37908(), spaceAbove).method_1110();
		}
		if (targetIsHigher || blockedAhead) {
			this.method_5993().method_6233();
		}
	}
	/**
	 * Returns a player within range that passes the alive check and the two other player checks,
	 * or null.
	 */
	private class_1657 findNearbySurvivalPlayer(double range) {
		return this.method_37908().method_8604(this.method_23317(), this.method_23318(), this.method_23321(), range, entity ->
				entity instanceof class_1657 player
						&& player.method_5805()
						&& !player.method_7337()
						&& !player.method_7325()
		);
	}

	/**
	 * Searches 64 blocks; with no player it either snaps to the surface and stops (when field_5960
	 * is set) or just halts navigation.
	 */
	private void tickFusionMode() {
		if (this.fusionAttackCooldown > 0) this.fusionAttackCooldown--;
		class_1657 target = this.findNearbySurvivalPlayer(64.0D);
		if (target == null) {
			if (this.field_5960) {
				this.groundFusionToNearbySurface();
				this.method_18800(0, 0, 0);
				this.field_6007 = true;
			} else {
				this.method_5942().method_6340();
			}
			return;
		}

		this.method_5980(target);
		this.method_5988().method_6226(target, 30.0F, 30.0F);

		double dx = target.method_23317() - this.method_23317();
		double dz = target.method_23321() - this.method_23321();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		if (horizontal > 0.05D) {
			double speed = 0.20D;
			// Unlike the other chases, vertical velocity is forced to 0, so height comes only from
			// groundFusionToNearbySurface.
			this.method_18800((dx / horizontal) * speed, 0.0D, (dz / horizontal) * speed);
			this.field_6007 = true;

			float chaseYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
			this.method_36456(chaseYaw);
			this.method_5636(chaseYaw);
			this.method_5847(chaseYaw);
		} else {
			this.method_18800(0, 0, 0);
			this.field_6007 = true;
		}

		if (this.field_5960) {
			this.groundFusionToNearbySurface();
		}

		// Minimum reach 2.4; the fusion width of 5 gives 3.25 plus 0.4 of the target's width.
		double reach = Math.max(2.4D, this.method_17681() * 0.65D + target.method_17681() * 0.4D);
		if (this.fusionAttackCooldown <= 0 && this.method_5858(target) <= reach * reach && this.method_37908() instanceof class_3218 serverWorld) {
			if (this.method_6121(serverWorld, target)) {
				// Reloaded only after method_6121 returns true.
				this.fusionAttackCooldown = 15;
			}
		}
	}

	/**
	 * Scans down from one block above the mob, at most 12 below it and not under method_31607, for
	 * the first block that is not method_26215 and whose fluid state is method_15769. It places
	 * the mob at that y + 1.02 unless the mob is already within 0.18 of it; e.g. a floor at 64
	 * gives 65.02. If nothing matches, the mob is not moved.
	 */
	private void groundFusionToNearbySurface() {
		if (!(this.method_37908() instanceof class_3218 serverWorld)) {
			return;
		}

		int baseX = this.method_31477();
		int baseZ = this.method_31479();
		int currentY = this.method_31478();
		int minY = Math.max(serverWorld.method_31607(), currentY - 12);

		for (int y = currentY + 1; y >= minY; y--) {
			class_2338 floorPos = new class_2338(baseX, y, baseZ);
			class_2680 state = serverWorld.method_8320(floorPos);
			if (!state.method_26215() && state.method_26227().method_15769()) {
				double desiredY = y + 1.02D;
				if (Math.abs(this.method_23318() - desiredY) > 0.18D) {
					this.method_5814(this.method_23317(), desiredY, this.method_23321());
					this.field_6007 = true;
				}
				return;
			}
		}
	}

	private void tickSinSounds(boolean nearbySurvivalPlayer) {
		// Repeats the 15-block search only when the caller reports a player; the result feeds
		// Wrath's roar check.
		class_1657 nearby = nearbySurvivalPlayer ? this.findNearbySurvivalPlayer(15.0D) : null;

		if (this.ambientSoundCooldown == 0) {
			class_3414 ambient = ambientSoundFor(this.kind);
			if (ambient != null) {
				playLocalSound(ambient, ambientVolumeFor(this.kind), 0.92F + this.method_37908().method_8409().method_43057() * 0.16F);
			}
			this.ambientSoundCooldown = switch (this.kind) {
				// Envy and Lust wait 20 × (22 to 36) = 440 to 720 ticks between ambient sounds;
				// the others wait 80 to 179.
				case ENVY, LUST -> 20 * (22 + this.method_37908().method_8409().method_43048(15));
				default -> 80 + this.method_37908().method_8409().method_43048(100);
			};
		}

		// Counts as moving when method_37268 of the velocity exceeds 0.0004.
		boolean moving = this.method_18798().method_37268() > 0.0004D;
		if (moving && this.movementSoundCooldown == 0) {
			class_3414 movement = movementSoundFor(this.kind);
			if (movement != null) {
				playLocalSound(movement, 0.60F, 0.90F + this.method_37908().method_8409().method_43057() * 0.20F);
			}
			this.movementSoundCooldown = switch (this.kind) {
				case PRIDE -> 16;
				case SLOTH -> 28;
				default -> 12;
			};
		}

		// Wrath roars when a player is within 12 blocks on ticks divisible by 180, regardless of
		// the ambient cooldown.
		if (this.kind == SinKind.WRATH && nearby != null && this.method_5858(nearby) < 12.0D * 12.0D && this.field_6012 % 180 == 0) {
			playLocalSound(TheVoidSounds.WRATH_ROAR, 0.95F, 0.94F + this.method_37908().method_8409().method_43057() * 0.10F);
		}

		// While eating, Gluttony chews every 8 ticks and opens its mouth every 24.
		if (this.kind == SinKind.GLUTTONY && this.isEatingAnimation()) {
			if (this.field_6012 % 8 == 0) {
				playLocalSound(TheVoidSounds.GLUTTONY_CHEW, 0.72F, 0.92F + this.method_37908().method_8409().method_43057() * 0.14F);
			}
			if (this.field_6012 % 24 == 0) {
				playLocalSound(TheVoidSounds.GLUTTONY_MOUTH_OPEN, 0.82F, 0.95F + this.method_37908().method_8409().method_43057() * 0.08F);
			}
		}
	}

	private void playLocalSound(class_3414 sound, float volume, float pitch) {
		this.method_37908().method_8396(null, this.method_24515(), sound, class_3419.field_15251, volume, pitch);
	}

	private static float ambientVolumeFor(SinKind kind) {
		return switch (kind) {
			case WRATH, PRIDE -> 0.82F;
			case GLUTTONY -> 0.76F;
			default -> 0.62F;
		};
	}

	private static class_3414 ambientSoundFor(SinKind kind) {
		return switch (kind) {
			case WRATH -> TheVoidSounds.WRATH_BREATHING;
			case PRIDE -> TheVoidSounds.PRIDE_BREATHING;
			case GREED -> TheVoidSounds.GREED_MAIN;
			case ENVY -> TheVoidSounds.ENVY_WHISPERS;
			case GLUTTONY -> TheVoidSounds.GLUTTONY_HUNGER;
			case SLOTH -> TheVoidSounds.SLOTH_BREATHING;
			case LUST -> TheVoidSounds.LUST_WHISPER;
		};
	}

	private static class_3414 movementSoundFor(SinKind kind) {
		return switch (kind) {
			case WRATH -> TheVoidSounds.WRATH_MOVEMENT;
			case PRIDE -> TheVoidSounds.PRIDE_STEPS;
			case GREED -> TheVoidSounds.GREED_MOVEMENT;
			case ENVY -> TheVoidSounds.ENVY_MOVEMENT;
			case GLUTTONY -> TheVoidSounds.GLUTTONY_MOVEMENT;
			case SLOTH -> TheVoidSounds.SLOTH_STEPS;
			case LUST -> TheVoidSounds.LUST_MOVEMENT;
		};
	}

	private void tryEatNearbyCreature() {
		// Takes the first living entity that is neither a player nor a sin within the bounding box
		// grown by 2.5 on each side.
		class_1309 victim = this.method_37908().method_8333(
				this,
				this.method_5829().method_1014(2.5D),
				entity -> entity instanceof class_1309 living
						&& living.method_5805()
						&& !(entity instanceof class_1657)
						&& !(entity instanceof SinEntity)
		).stream().map(entity -> (class_1309) entity).findFirst().orElse(null);
		if (victim == null) {
			return;
		}

		victim.method_31472();
		// Heals by the smaller of 8 and the gap to method_6063; e.g. 32 and 28 give 4. The
		// cooldown is set only after a meal, so a miss retries 30 ticks later.
		this.method_6025(Math.min(8.0F, this.method_6063() - this.method_6032()));
		this.triggerEatingAnimation(24);
		playLocalSound(TheVoidSounds.GLUTTONY_HUNGER, 0.65F, 0.95F);
		playLocalSound(TheVoidSounds.GLUTTONY_MOUTH_OPEN, 0.80F, 1.00F);
		this.eatingCooldown = 20 * 4;
	}

	@Override
	public boolean method_5810() {
		return false;
	}

}
