/*
 * Keeps a persistent, world-level list of stone positions keyed by stone id, each with a collected
 * flag, plus an initialized flag and a generation version. Callers get the shared instance through
 * get, record positions with add, update entries with markCollected and query them with find or
 * getLocations. Every change marks the state dirty so that method_75 writes it out, and fromNbt
 * rebuilds it from the same indexed keys. clear resets everything so locations can be generated
 * again.
 */
package com.caldedex.thevoid.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

public class StoneLocatorState extends class_18 {

	public static final String ID = "thevoid_stone_locations";
	public static final class_18.class_8645<StoneLocatorState> TYPE =
		new class_18.class_8645<>(
			StoneLocatorState::new,
			StoneLocatorState::fromNbt,
			class_4284.field_19212
		);

	private final List<StoneLocation> locations = new ArrayList<>();
	private boolean initialized = false;
	private int generationVersion = 0;

	public static StoneLocatorState get(class_3218 world) {
		return world.method_17983().method_17924(TYPE, ID);
	}

	/**
	 * Both the flag and version 5 or higher are required. A state saved as initialized with
	 * version 4, for example, reads as uninitialized.
	 */
	public boolean isInitialized() {
		return initialized && generationVersion >= 5;
	}

	public int getGenerationVersion() {
		return generationVersion;
	}

	public void markInitialized() {
		this.initialized = true;
		this.generationVersion = 5;
		this.method_80();
	}

	public void clear() {
		// Reset state so locations can be generated again
		this.initialized = false;
		this.generationVersion = 0;
		if (!this.locations.isEmpty()) {
			this.locations.clear();
		}
		// Marked dirty even when the list was already empty, so the reset flags are saved.
		this.method_80();
	}

	public void add(String stoneId, class_2338 pos) {
		// Any earlier entry for the same id is dropped first, so add keeps at most one entry per
		// id and always starts it as not collected.
		this.locations.removeIf(l -> l.stoneId.equals(stoneId));
		this.locations.add(new StoneLocation(stoneId, pos.method_10062(), false));
		this.method_80();
	}

	public void markCollected(String stoneId) {
		for (int i = 0; i < this.locations.size(); i++) {
			StoneLocation loc = this.locations.get(i);
			// Records are immutable, so a collected copy replaces the entry. Entries that are
			// already collected are skipped and do not mark the state dirty.
			if (loc.stoneId.equals(stoneId) && !loc.collected) {
				this.locations.set(i, new StoneLocation(loc.stoneId, loc.pos, true));
				this.method_80();
			}
		}
	}

	public StoneLocation find(String stoneId) {
		for (StoneLocation loc : this.locations) {
			// Returns the first match, or null when the id is absent.
			if (loc.stoneId.equals(stoneId)) {
				return loc;
			}
		}
		return null;
	}

	public List<StoneLocation> getLocations() {
		// Returns an unmodifiable snapshot, so callers cannot change the stored list through it.
		return List.copyOf(this.locations);
	}

	public static StoneLocatorState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
		StoneLocatorState state = new StoneLocatorState();
		state.initialized = nbt.method_10577("Initialized");
		state.generationVersion = nbt.method_10550("GenerationVersion");
		int count = nbt.method_10550("Count");
		// Count sets the loop bound, and each entry's fields are read from keys suffixed with its
		// index, the same keys method_75 writes.
		for (int i = 0; i < count; i++) {
			String id = nbt.method_10558("Stone" + i);
			int x = nbt.method_10550("X" + i);
			int y = nbt.method_10550("Y" + i);
			int z = nbt.method_10550("Z" + i);
			boolean collected = nbt.method_10577("Collected" + i);
			// Entries with an empty id are dropped, so the loaded list can be shorter than Count.
			if (!id.isEmpty()) {
				state.locations.add(new StoneLocation(id, new class_2338(x, y, z), collected));
			}
		}
		return state;
	}

	public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
		nbt.method_10556("Initialized", this.initialized);
		nbt.method_10569("GenerationVersion", this.generationVersion);
		nbt.method_10569("Count", this.locations.size());
		for (int i = 0; i < this.locations.size(); i++) {
			StoneLocation loc = this.locations.get(i);
			nbt.method_10582("Stone" + i, loc.stoneId);
			nbt.method_10569("X" + i, loc.pos.method_10263());
			nbt.method_10569("Y" + i, loc.pos.method_10264());
			nbt.method_10569("Z" + i, loc.pos.method_10260());
			nbt.method_10556("Collected" + i, loc.collected);
		}
		return nbt;
	}

	public record StoneLocation(String stoneId, class_2338 pos, boolean collected) {}
}
