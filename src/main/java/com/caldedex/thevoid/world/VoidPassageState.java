/*
 * Persists three values for a world: whether the passage state has been set up, whether it is
 * partially open, and lastEvent4Day. Setters mark the state dirty so that method_75 writes them,
 * and fromNbt reads the same keys back.
 */
package com.caldedex.thevoid.world;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

public final class VoidPassageState extends class_18 {
	public static final String ID = "thevoid_passage_state";
	public static final class_18.class_8645<VoidPassageState> TYPE =
		new class_18.class_8645<>(
			VoidPassageState::new,
			VoidPassageState::fromNbt,
			class_4284.field_19212
		);

	private boolean initialized;
	private boolean partiallyOpen;
	/**
	 * -1 is only the default for a fresh state; fromNbt overwrites it with the saved value.
	 */
	private long lastEvent4Day = -1L;

	public static VoidPassageState get(class_3218 world) {
		return world.method_17983().method_17924(TYPE, ID);
	}

	public boolean isInitialized() {
		return this.initialized;
	}

	public boolean isPartiallyOpen() {
		return this.partiallyOpen;
	}

	/**
	 * Sets both flags at once and saves them together.
	 */
	public void initializePartiallyOpen() {
		this.initialized = true;
		this.partiallyOpen = true;
		this.method_80();
	}

	public long getLastEvent4Day() {
		return this.lastEvent4Day;
	}

	public void setLastEvent4Day(long day) {
		this.lastEvent4Day = day;
		this.method_80();
	}

	/**
	 * Any call counts as initialization. Both branches mark the state dirty, so the initialized
	 * flag is saved even when partiallyOpen does not change.
	 */
	public void setPartiallyOpen(boolean value) {
		this.initialized = true;
		if (this.partiallyOpen != value) {
			this.partiallyOpen = value;
			this.method_80();
		} else {
			this.method_80();
		}
	}

	public static VoidPassageState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
		VoidPassageState state = new VoidPassageState();
		state.initialized = nbt.method_10577("Initialized");
		state.partiallyOpen = nbt.method_10577("PartiallyOpen");
		state.lastEvent4Day = nbt.method_10537("LastEvent4Day");
		return state;
	}

	@Override
	public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
		nbt.method_10556("Initialized", this.initialized);
		nbt.method_10556("PartiallyOpen", this.partiallyOpen);
		nbt.method_10544("LastEvent4Day", this.lastEvent4Day);
		return nbt;
	}
}
