/*
 * Holds the persistent ending progress for a world: a finalState code, a corruption tick counter
 * and its last recorded milestone, an optional anchor position and an optional entity UUID. Each
 * transition method checks the current state first and silently ignores calls made from the wrong
 * state. Every mutator marks the state dirty so that method_75 saves it, and fromNbt restores the
 * same keys.
 */
package com.caldedex.thevoid.world;

import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

/**
 * Persistent server-side state tracking the ending.
 *
 * finalState values and transitions:
 * 0 (NONE)       -> 1 (SEALED)     : markSealed
 * 0 (NONE)       -> 2 (CORRUPTING) : startCorruption, records the anchor
 * 2 (CORRUPTING) -> 3 (WORLD_LOST) : completeCorruption
 * Any state      -> 0 (NONE)       : resetAll
 */
public final class VoidEndingState extends class_18 {

	public static final String ID = "thevoid_ending_state";
	public static final class_18.class_8645<VoidEndingState> TYPE =
		new class_18.class_8645<>(
			VoidEndingState::new,
			VoidEndingState::fromNbt,
			class_4284.field_19212
		);

	/** Ticks that make up the time-based corruption phase. */
	public static final long CORRUPTION_DURATION_TICKS = 1200L;

	private int finalState = 0;
	private long corruptionTicks = 0L;
	private int lastMilestone = 0;
	private boolean anchorSet = false;
	private int anchorX = 0;
	private int anchorY = 0;
	private int anchorZ = 0;
	private UUID fusionEntityUuid = null;

	public static VoidEndingState get(class_3218 world) {
		return world.method_17983().method_17924(TYPE, ID);
	}

	public int getFinalState() {
		return this.finalState;
	}

	public boolean isWorldLost() {
		return this.finalState == 3;
	}

	public void markSealed() {
		if (this.finalState != 0) return;
		this.finalState = 1;
		this.method_80();
	}

	public void startCorruption(class_2338 anchor) {
		// Ignored unless the state is 0, so the anchor is recorded once and only resetAll allows a
		// new one.
		if (this.finalState != 0) return;
		this.finalState = 2;
		this.corruptionTicks = 0L;
		this.lastMilestone = 0;
		this.anchorSet = true;
		this.anchorX = anchor.method_10263();
		this.anchorY = anchor.method_10264();
		this.anchorZ = anchor.method_10260();
		this.method_80();
	}

	/**
	 * There is no state check here: ticks accumulate in any state, but getCorruptionPercent reads
	 * them only while corrupting.
	 */
	public void addCorruptionTicks(long delta) {
		this.corruptionTicks += delta;
		this.method_80();
	}

	/**
	 * Outside corruption this is 0, and once the world is lost it is pinned at 100. During
	 * corruption it is ticks * 100 / 1200, rounded down and capped. For example, 600 ticks give
	 * 50, 11 ticks give 0 and 1500 ticks give 100.
	 */
	public int getCorruptionPercent() {
		if (this.finalState == 3) return 100;
		if (this.finalState != 2) return 0;
		return (int) Math.min(100L, (this.corruptionTicks * 100L) / CORRUPTION_DURATION_TICKS);
	}

	public int getLastMilestone() {
		return this.lastMilestone;
	}

	public void setLastMilestone(int value) {
		this.lastMilestone = value;
		this.method_80();
	}

	public boolean hasAnchor() {
		return this.anchorSet;
	}

	/**
	 * Builds a new position from the stored coordinates on each call and returns null when no
	 * anchor was set.
	 */
	public class_2338 getAnchor() {
		return this.anchorSet ? new class_2338(this.anchorX, this.anchorY, this.anchorZ) : null;
	}

	/**
	 * Only changes the state; it does not check that getCorruptionPercent has reached 100.
	 */
	public void completeCorruption() {
		if (this.finalState != 2) return;
		this.finalState = 3;
		this.method_80();
	}

	public UUID getFusionEntityUuid() {
		return this.fusionEntityUuid;
	}

	public void setFusionEntityUuid(UUID uuid) {
		this.fusionEntityUuid = uuid;
		this.method_80();
	}

	public void resetAll() {
		this.finalState = 0;
		this.corruptionTicks = 0L;
		this.lastMilestone = 0;
		this.anchorSet = false;
		this.anchorX = 0;
		this.anchorY = 0;
		this.anchorZ = 0;
		this.fusionEntityUuid = null;
		this.method_80();
	}

	public static VoidEndingState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
		VoidEndingState state = new VoidEndingState();
		state.finalState = nbt.method_10550("FinalState");
		state.corruptionTicks = nbt.method_10537("CorruptionTicks");
		state.lastMilestone = nbt.method_10550("LastMilestone");
		state.anchorSet = nbt.method_10577("AnchorSet");
		state.anchorX = nbt.method_10550("AnchorX");
		state.anchorY = nbt.method_10550("AnchorY");
		state.anchorZ = nbt.method_10550("AnchorZ");
		// A missing key leaves the UUID null. A stored string that fails to parse is also turned
		// into null, so the load does not fail.
		if (nbt.method_10545("FusionEntityUuid")) {
			try {
				state.fusionEntityUuid = UUID.fromString(nbt.method_10558("FusionEntityUuid"));
			} catch (IllegalArgumentException ignored) {
				state.fusionEntityUuid = null;
			}
		}
		return state;
	}

	public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
		nbt.method_10569("FinalState", this.finalState);
		nbt.method_10544("CorruptionTicks", this.corruptionTicks);
		nbt.method_10569("LastMilestone", this.lastMilestone);
		nbt.method_10556("AnchorSet", this.anchorSet);
		nbt.method_10569("AnchorX", this.anchorX);
		nbt.method_10569("AnchorY", this.anchorY);
		nbt.method_10569("AnchorZ", this.anchorZ);
		// The key is written only for a non-null UUID, and fromNbt reads an absent key back as
		// null.
		if (this.fusionEntityUuid != null) {
			nbt.method_10582("FusionEntityUuid", this.fusionEntityUuid.toString());
		}
		return nbt;
	}
}
