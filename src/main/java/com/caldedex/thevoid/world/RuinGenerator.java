package com.caldedex.thevoid.world;

import com.caldedex.thevoid.VoidMod;
import com.caldedex.thevoid.item.DiaryFactory;
import com.caldedex.thevoid.item.VoidItems;

import java.util.HashSet;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2510;
import net.minecraft.class_2595;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_2760;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/**
 * Builds the main ruin, the Compass Tower and the seven Heart Stone caches. Every layout comes
 * from the world seed, the spawn position and fixed offsets, so the same seed and spawn give the
 * same candidate positions.
 */
public final class RuinGenerator {
	// Depth below spawn height at which the main ruin's "already generated" marker block is stored.
	private static final int MAIN_MARKER_DEPTH = 64;

	// Seven Heart Stones are spread around a deterministic horizontal ring around spawn.
	// Any candidate must be at least this far from previously placed stone caches on the horizontal map.
	private static final int MIN_STONE_DISTANCE = 300;
	// The next stone must be placed within this horizontal distance of the previous one.
	private static final int MAX_STONE_DISTANCE = 500;

	// Base radius of the Heart Stone ring around spawn.
	private static final int BASE_RADIUS = 430;

	private RuinGenerator() {}

	/**
	 * Marker Y is max(bottom + 4, spawnY - depth). With bottom -64, spawn Y 70 and depth 64 this
	 * is 6; with spawn Y -50 it clamps to -60. The write in ensureWorldStructures must use the
	 * same formula.
	 */
	private static boolean hasMarker(class_3218 world, int x, int z, int depth) {
		int markerY = Math.max(world.method_31607() + 4, world.method_43126().method_10264() - depth);
		return world.method_8320(new class_2338(x, markerY, z)).method_27852(class_2246.field_10369);
	}

	/**
	 * Meant to run on every call. The main ruin is guarded by its marker and the caches by the
	 * stored locator state, while the tower lookup and the diary refresh run each time.
	 */
	public static void ensureWorldStructures(MinecraftServer server) {
		class_3218 world = server.method_30002();
		class_2338 spawn = world.method_43126();

		// Main Void ruin: deterministic marker so it still only generates once per world.
		class_2338 mainTarget = spawn.method_10069(12, 0, 12);
		if (!hasMarker(world, mainTarget.method_10263(), mainTarget.method_10260(), MAIN_MARKER_DEPTH)) {
			int gy = world.method_8624(class_2902.class_2903.field_13203, mainTarget.method_10263(), mainTarget.method_10260());
			class_2338 origin = new class_2338(mainTarget.method_10263(), gy, mainTarget.method_10260());
			buildEntrance(world, origin);
			// XOR with a fixed constant keeps the chamber layout fixed for a world seed and
			// separate from the other structures' random streams.
			buildChamber(world, origin, class_5819.method_43049(world.method_8412() ^ 0x7A12C9L));

			// The Hunter diary in the side room points to the Compass Tower.
			class_2338 voidTower = ensureVoidCompassTower(world, spawn);

			// Built after the chamber so the chamber's carving and scatter cannot overwrite the
			// room's shell or chest.
			buildDiaryRoom(world, origin, voidTower);
			// Written last, so a run that stops partway leaves no marker and the whole ruin is
			// built again on the next call.
			int markerY = Math.max(world.method_31607() + 4, spawn.method_10264() - MAIN_MARKER_DEPTH);
			world.method_8501(new class_2338(mainTarget.method_10263(), markerY, mainTarget.method_10260()), class_2246.field_10369.method_9564());
			VoidMod.LOGGER.info("The Void: main ruin generated at {} {} {}", origin.method_10263(), origin.method_10264(), origin.method_10260());
		}

		class_2338 voidTower = ensureVoidCompassTower(world, spawn);
		voidTowerPosition = voidTower;

		// Refresh the diary so it points at the current tower position.
		if (hasMarker(world, mainTarget.method_10263(), mainTarget.method_10260(), MAIN_MARKER_DEPTH)) {
			// Origin is recomputed from the heightmap over the diary chest, not over mainTarget,
			// whose column the build carves down to the platform. The chamber is carved open above
			// the chest, so the heightmap there is one above it: origin Y - 4. If that surface has
			// changed height, diaryChest misses the chest and the refresh is skipped. The offset
			// must stay equal to the chest offset in buildDiaryRoom.
			int gy = world.method_8624(class_2902.class_2903.field_13203, mainTarget.method_10263() + 8, mainTarget.method_10260() - 5) + 4;
			class_2338 origin = new class_2338(mainTarget.method_10263(), gy, mainTarget.method_10260());
			class_2338 diaryChest = origin.method_10069(8, -5, -5);
			if (world.method_8321(diaryChest) instanceof class_2595 chest) {
				// Slot 13 is overwritten on every call, so the diary carries the tower position
				// found on this run.
				chest.method_5447(13, DiaryFactory.createHunterDiary(voidTower));
				chest.method_5431();
			}
		}

		// Seven separate far-away caches. Generation only happens again if the stored locations are invalid.
		ensureStoneLocations(world);
	}

	/**
	 * Returns the tower base, one block above the ground it stands on. Ring radius is ring * 80,
	 * so the farthest probe is 1040 blocks along an axis from (spawn + 380, spawn + 120). Ring 0
	 * yields the same point eight times.
	 */
	private static class_2338 ensureVoidCompassTower(class_3218 world, class_2338 spawn) {
		// Deterministically probe rings around a point offset from spawn. We need solid, level ground
		// with a clear column of air above and enough vertical room for the tower.
		int baseX = spawn.method_10263() + 380;
		int baseZ = spawn.method_10260() + 120;
		for (int ring = 0; ring < 14; ring++) {
			int radius = ring * 80;
			int[][] candidates = new int[][] {
					{baseX + radius, baseZ},
					{baseX - radius, baseZ},
					{baseX, baseZ + radius},
					{baseX, baseZ - radius},
					{baseX + radius, baseZ + radius},
					{baseX - radius, baseZ - radius},
					{baseX + radius, baseZ - radius},
					{baseX - radius, baseZ + radius}
			};
			for (int[] c : candidates) {
				int x = c[0];
				int z = c[1];
				// Loads the chunk before reading the heightmap, so the surface comes from
				// generated terrain.
				world.method_8497(x >> 4, z >> 4);
				// An existing tower is recognised here and returned without rebuilding: over it the
				// heightmap answers base + 38, one above the top floor's chest at base + 37.
				int towerY = world.method_8624(class_2902.class_2903.field_13203, x, z) - 38;
				if (isTowerMarkerPresent(world, x, z, towerY)) {
					return new class_2338(x, towerY, z);
				}
				int top = findSafeSurfaceY(world, x, z);
				if (top == Integer.MIN_VALUE) {
					continue;
				}
				class_2338 ground = new class_2338(x, top, z);
				if (!isTowerSurface(world, ground)) {
					continue;
				}
				class_2338 towerBase = ground.method_10084();
				buildCompassTower(world, towerBase, world.method_8412());
				VoidMod.LOGGER.info("The Void: Compass Tower generated on surface at {} {} {}", x, towerBase.method_10264(), z);
				return towerBase;
			}
		}

		// Fallback still places the tower on the surface if no probed spot was suitable.
		int x = spawn.method_10263() + 360;
		int z = spawn.method_10260() + 360;
		world.method_8497(x >> 4, z >> 4);
		int top = findSafeSurfaceY(world, x, z);
		if (top == Integer.MIN_VALUE) {
			top = Math.max(world.method_31607() + 1, 64);
		}
		class_2338 towerBase = new class_2338(x, top + 1, z);
		buildCompassTower(world, towerBase, world.method_8412());
		VoidMod.LOGGER.info("The Void: Compass Tower generated at fallback surface {} {} {}", x, towerBase.method_10264(), z);
		return towerBase;
	}

	/**
	 * Returns the Y of the top solid block, or Integer.MIN_VALUE if that Y is out of range, the
	 * block is not sturdy, two air blocks are not above it, or it is one of three excluded ground
	 * blocks. max leaves headroom for the tower: with bottom -64 and height 384 it is 275, and the
	 * tower's cleared volume then reaches base + 42 = 318.
	 */
	private static int findSafeSurfaceY(class_3218 world, int x, int z) {
		int top = world.method_8624(class_2902.class_2903.field_13203, x, z) - 1;
		int min = world.method_31607() + 2;
		int max = world.method_31607() + world.method_8597().comp_652() - 45;
		if (top < min || top > max) {
			return Integer.MIN_VALUE;
		}
		class_2338 ground = new class_2338(x, top, z);
		class_2680 groundState = world.method_8320(ground);
		class_2680 above = world.method_8320(ground.method_10084());
		class_2680 aboveTwo = world.method_8320(ground.method_10086(2));
		if (!groundState.method_26212(world, ground) || !above.method_26215() || !aboveTwo.method_26215()) {
			return Integer.MIN_VALUE;
		}
		if (groundState.method_27852(class_2246.field_10092) || groundState.method_27852(class_2246.field_10029) || groundState.method_27852(class_2246.field_10295)) {
			return Integer.MIN_VALUE;
		}
		return top;
	}

	/**
	 * The marker sits at baseY + 39. Checking 38..40 tolerates a one-block shift in the detected
	 * base.
	 */
	private static boolean isTowerMarkerPresent(class_3218 world, int x, int z, int baseY) {
		for (int dy = -1; dy <= 1; dy++) {
			if (world.method_8320(new class_2338(x, baseY + dy + 39, z)).method_27852(class_2246.field_10369)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Needs a sturdy 15x15 footprint centred on ground, with only air or one of five listed blocks
	 * on top. Every column's surface must also be within one block of the centre.
	 */
	private static boolean isTowerSurface(class_3218 world, class_2338 ground) {
		int centerY = ground.method_10264();
		for (int x = -7; x <= 7; x++) {
			for (int z = -7; z <= 7; z++) {
				class_2338 groundPos = ground.method_10069(x, 0, z);
				class_2680 groundState = world.method_8320(groundPos);
				if (!groundState.method_26212(world, groundPos)) {
					return false;
				}
				class_2338 p = groundPos.method_10084();
				class_2680 state = world.method_8320(p);
				if (!state.method_26215() && !state.method_27852(class_2246.field_10479) && !state.method_27852(class_2246.field_10214) && !state.method_27852(class_2246.field_10477) && !state.method_27852(class_2246.field_10112) && !state.method_27852(class_2246.field_10313)) {
					return false;
				}
			}
		}
		// Reject uneven locations.
		for (int x = -7; x <= 7; x++) {
			for (int z = -7; z <= 7; z++) {
				// Calls findSafeSurfaceY for all 225 columns, so any column it excludes also
				// rejects the site.
				int localTop = findSafeSurfaceY(world, ground.method_10263() + x, ground.method_10260() + z);
				if (localTop == Integer.MIN_VALUE || Math.abs(localTop - centerY) > 1) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Eight floors of TOWER_FLOOR_HEIGHT = 5, with slabs at y 0, 5, ..., 35, inside a 15x15
	 * shell. All random choices come from one stream, so reordering or adding draws changes every
	 * later chip, scatter block and plant.
	 */
	private static void buildCompassTower(class_3218 world, class_2338 base, long seed) {
		final int STAIR_RUN = 4;
		final int OUTER = 7;
		final int INTERIOR = 5;
		class_5819 random = class_5819.method_43049(seed ^ 0xC0FFEE1234L);

		class_2680 wall = class_2246.field_28900.method_9564();
		class_2680 floorBlock = class_2246.field_28892.method_9564();
		class_2680 stairBlock = class_2246.field_28901.method_9564();

		// Clear the tower's volume first, leaving field_9987 blocks in place.
		for (int x = -OUTER - 1; x <= OUTER + 1; x++) {
			for (int z = -OUTER - 1; z <= OUTER + 1; z++) {
				// Clears one block beyond the walls (-8..8) and up to y = 8 * 5 + 2 = 42, above
				// the top floor's walls at 36..39.
				for (int y = 0; y <= 8 * TOWER_FLOOR_HEIGHT + 2; y++) {
					class_2338 p = base.method_10069(x, y, z);
					if (!world.method_8320(p).method_27852(class_2246.field_9987)) {
						world.method_8501(p, class_2246.field_10124.method_9564());
					}
				}
			}
		}

		for (int floor = 0; floor < 8; floor++) {
			int y = floor * TOWER_FLOOR_HEIGHT;
			// Floor slab.
			for (int x = -OUTER; x <= OUTER; x++) {
				for (int z = -OUTER; z <= OUTER; z++) {
					world.method_8501(base.method_10069(x, y, z), floorBlock);
				}
			}

			// Open a stair well where the previous floor's stairs arrive.
			if (floor > 0) {
				// The well is cut after this floor's slab is laid, otherwise the slab would refill
				// it. For example, floor 0's stairs end at x = -2, z = -4, so floor 1 clears x
				// -3..-1, z -5..-3 at y 5 and 6.
				int prevFloor = floor - 1;
				class_2350 prevDir = ((prevFloor & 1) == 0) ? class_2350.field_11034 : class_2350.field_11039;
				int prevSx = prevDir == class_2350.field_11034 ? -INTERIOR : INTERIOR;
				int finalStepX = prevSx + (prevDir == class_2350.field_11034 ? STAIR_RUN - 1 : -(STAIR_RUN - 1));
				int finalStepZ = -4;
				for (int ox = finalStepX - 1; ox <= finalStepX + 1; ox++) {
					for (int oz = finalStepZ - 1; oz <= finalStepZ + 1; oz++) {
						world.method_8501(base.method_10069(ox, y, oz), class_2246.field_10124.method_9564());
						world.method_8501(base.method_10069(ox, y + 1, oz), class_2246.field_10124.method_9564());
					}
				}
			}

			// Hollow walls.
			for (int yy = y + 1; yy < y + TOWER_FLOOR_HEIGHT; yy++) {
				// This also empties the interior of each storey, so stairs and spawners must be
				// placed after this loop.
				for (int x = -OUTER; x <= OUTER; x++) {
					for (int z = -OUTER; z <= OUTER; z++) {
						boolean wallPos = Math.abs(x) == OUTER || Math.abs(z) == OUTER;
						world.method_8501(base.method_10069(x, yy, z), wallPos ? wall : class_2246.field_10124.method_9564());
					}
				}
			}

			// Exterior windows; the side window alternates between floors.
			carveWindow(world, base, y + 2, 0, -OUTER, 2);
			carveWindow(world, base, y + 2, 0, OUTER, 2);
			if ((floor & 1) == 0) carveWindow(world, base, y + 2, -OUTER, 0, 2); else carveWindow(world, base, y + 2, OUTER, 0, 2);

			// A few broken bricks nibble into the walls.
			int chips = 2 + random.method_43048(3);
			for (int i = 0; i < chips; i++) {
				if (random.method_43056()) {
					int sx = random.method_43056() ? -OUTER : OUTER;
					int zz = random.method_43048(INTERIOR * 2 + 1) - INTERIOR;
					world.method_8501(base.method_10069(sx, y + 1 + random.method_43048(3), zz), class_2246.field_10124.method_9564());
				} else {
					int sz = random.method_43056() ? -OUTER : OUTER;
					int xx = random.method_43048(INTERIOR * 2 + 1) - INTERIOR;
					world.method_8501(base.method_10069(xx, y + 1 + random.method_43048(3), sz), class_2246.field_10124.method_9564());
				}
			}

			// Stairs up to the next floor, alternating direction per floor.
			if (floor < 7) {
				// Even floors climb toward +x from x = -5 to -2, and odd floors toward -x from 5
				// to 2, all at z = -4. Steps rise from y + 1 to y + 4, just under the next slab.
				class_2350 dir = ((floor & 1) == 0) ? class_2350.field_11034 : class_2350.field_11039;
				int sx = dir == class_2350.field_11034 ? -INTERIOR : INTERIOR;
				for (int step = 0; step < STAIR_RUN; step++) {
					int x = sx + (dir == class_2350.field_11034 ? step : -step);
					class_2338 stairPos = base.method_10069(x, y + 1 + step, -4);
					class_2680 stairs = stairBlock
							.method_11657(class_2510.field_11571, dir)
							.method_11657(class_2510.field_11572, class_2760.field_12617)
							.method_11657(class_2510.field_11573, false);
					world.method_8501(stairPos, stairs);
				}
				// Replaces the final stair with a full block and widens it to three at y + 4. The
				// next floor's well is centred on this x.
				int finalStepX = sx + (dir == class_2350.field_11034 ? STAIR_RUN - 1 : -(STAIR_RUN - 1));
				for (int lx = -1; lx <= 1; lx++) {
					world.method_8501(base.method_10069(finalStepX + lx, y + 4, -4), floorBlock);
				}
			}

			// One spawner per floor; the top floor holds the compass chest instead.
			if (floor < 7) {
				class_1299<?> type;
				switch (floor) {
					case 0 -> type = class_1299.field_6051;
					case 1 -> type = class_1299.field_6079;
					case 2 -> type = class_1299.field_6137;
					case 3 -> type = class_1299.field_6046;
					case 4 -> type = class_1299.field_6071;
					case 5 -> type = class_1299.field_6091;
					default -> type = class_1299.field_6145;
				}
				class_2338 spawnerPos = base.method_10069(0, y + 2, 0);
				world.method_8501(spawnerPos, class_2246.field_10260.method_9564());
				if (world.method_8321(spawnerPos) instanceof class_2636 spawner) {
					spawner.method_46408(type, random);
					spawner.method_5431();
					// Sent with flag 3 after the spawn type is set, so listeners of the block see
					// the change.
					world.method_8413(spawnerPos, class_2246.field_10124.method_9564(), class_2246.field_10260.method_9564(), 3);
				}
			} else {
				// Remove loose compass drops before creating the loot chest.
				class_238 compassArea = new class_238(base).method_1014(6.0);
				for (class_1542 itemEntity : world.method_8390(class_1542.class, compassArea, e -> e.method_6983().method_31574(VoidItems.VOID_COMPASS))) {
					itemEntity.method_31472();
				}
				class_2338 chest = base.method_10069(0, y + 2, 0);
				world.method_8501(chest, class_2246.field_10034.method_9564());
				if (world.method_8321(chest) instanceof class_2595 be) {
					// Cleared before inserting, so a rebuilt tower holds exactly one compass, in
					// slot 13.
					be.method_5448();
					be.method_5447(13, new class_1799(VoidItems.VOID_COMPASS));
					be.method_5431();
				}
			}

			// Scatter a couple of blocks in the free interior of each floor.
			for (int i = 0; i < 2; i++) {
				int cx = random.method_43048(INTERIOR * 2 + 1) - INTERIOR;
				int cz = random.method_43048(INTERIOR * 2 + 1) - INTERIOR;
				class_2338 cob = base.method_10069(cx, y + 2, cz);
				// The y < base + 37 test keeps scatter off the top floor, where y + 2 = 37 is the
				// chest height.
				if (world.method_8320(cob).method_26215() && cob.method_10264() < base.method_10264() + 37) {
					world.method_8501(cob, class_2246.field_10343.method_9564());
				}
			}
		}

		addTowerVegetation(world, base, random);
		// Marker used by isTowerMarkerPresent to recognise an existing tower.
		world.method_8501(base.method_10069(0, 39, 0), class_2246.field_10369.method_9564());
	}

	/**
	 * Plants go on a ring 9..14 blocks out. Points within 8 on both axes are skipped because that
	 * square was just cleared.
	 */
	private static void addTowerVegetation(class_3218 world, class_2338 base, class_5819 random) {
		// Plants on the ground in a ring around the tower.
		for (int i = 0; i < 70; i++) {
			double angle = random.method_43058() * Math.PI * 2.0;
			int radius = 9 + random.method_43048(6);
			int x = (int) Math.round(Math.cos(angle) * radius);
			int z = (int) Math.round(Math.sin(angle) * radius);
			if (Math.abs(x) <= 8 && Math.abs(z) <= 8) continue;
			class_2338 ground = base.method_10069(x, -1, z);
			class_2338 plant = ground.method_10084();
			class_2680 groundState = world.method_8320(ground);
			if (!groundState.method_26212(world, ground) || !world.method_8320(plant).method_26215()) continue;
			int roll = random.method_43048(10);
			if (roll < 4) world.method_8501(plant, class_2246.field_28680.method_9564());
			else if (roll < 7) world.method_8501(plant, random.method_43056() ? class_2246.field_10479.method_9564() : class_2246.field_10112.method_9564());
			else if (roll < 9) world.method_8501(plant, class_2246.field_28678.method_9564());
			else world.method_8501(plant, class_2246.field_28679.method_9564());
		}
		// Growth along the lower walls.
		for (int i = 0; i < 30; i++) {
			// Wall blocks are solid, so these only fill air at wall gaps (windows and chips) that
			// stand on a sturdy block, 1..9 above the base.
			int y = random.method_43048(9);
			int side = random.method_43048(4);
			int offset = random.method_43048(11) - 5;
			int x = 0;
			int z = 0;
			if (side == 0) { x = -7; z = offset; }
			if (side == 1) { x = 7; z = offset; }
			if (side == 2) { x = offset; z = -7; }
			if (side == 3) { x = offset; z = 7; }
			class_2338 wallPos = base.method_10069(x, y + 1, z);
			class_2680 wallState = world.method_8320(wallPos);
			if (wallState.method_26215() && world.method_8320(wallPos.method_10074()).method_26212(world, wallPos.method_10074())) {
				world.method_8501(wallPos, class_2246.field_28680.method_9564());
			}
		}
	}

	/**
	 * When x == 0 the window spans x ±halfSize in the wall at the given z; otherwise it spans z
	 * ±halfSize in the wall at x. halfSize 2 gives an opening 5 wide and 2 high.
	 */
	private static void carveWindow(class_3218 world, class_2338 base, int y, int x, int z, int halfSize) {
		if (x == 0) {
			for (int dx = -halfSize; dx <= halfSize; dx++) {
				world.method_8501(base.method_10069(dx, y, z), class_2246.field_10124.method_9564());
				world.method_8501(base.method_10069(dx, y + 1, z), class_2246.field_10124.method_9564());
			}
		} else {
			for (int dz = -halfSize; dz <= halfSize; dz++) {
				world.method_8501(base.method_10069(x, y, dz), class_2246.field_10124.method_9564());
				world.method_8501(base.method_10069(x, y + 1, dz), class_2246.field_10124.method_9564());
			}
		}
	}

	/**
	 * Keeps the stored set only if it has seven entries, each stone appears once, all are pairwise
	 * at least 300 apart, all are at Y 20 or above, and every neighbour pair, including last to
	 * first, is 300..500 apart. Otherwise all seven are searched and built again.
	 */
	public static void ensureStoneLocations(class_3218 world) {
		StoneLocatorState locator = StoneLocatorState.get(world);
		// Stored registrations that break the spacing rules are discarded and generated again.
		if (locator.isInitialized()
				&& locator.getLocations().size() == HEART_STONES.length
				&& hasEveryStoneExactlyOnce(locator)
				&& allStoneLocationsAreSeparated(locator)
				&& allStoneLocationsAreUsable(locator)) return;

		class_2338 spawn = world.method_43126();
		// Cleared before the loop because the placement checks read the stones already placed in
		// this pass.
		locator.clear();
		for (int i = 0; i < HEART_STONES.length; i++) {
			String stoneId = stoneName(HEART_STONES[i]);
			// A per-stone seed makes stone i's search reproducible for a world. The same stream
			// later drives buildHeartCache, so the cache layout depends on how many values the
			// search consumed.
			class_5819 random = class_5819.method_43049(world.method_8412() ^ (1597463007L + i * 1009L));
			// Try the stone's fixed sector first, then a wider surface ring, then water surfaces,
			// and finally a forced spot.
			CacheType type = (i % 3 == 0) ? CacheType.UNDERGROUND_VAULT : CacheType.SURFACE_RUIN;
			// Stones 0, 3 and 6 try an underground vault first; the others try surface ruins.
			class_2338 spot = findDeterministicPlacement(world, spawn, BASE_RADIUS, sectorAngle(i), type, random, locator);
			if (spot == null) {
				type = CacheType.SURFACE_RUIN;
				spot = findDeterministicPlacement(world, spawn, BASE_RADIUS + 35, sectorAngle(i) + 0.03, type, random, locator);
			}
			if (spot == null) {
				type = CacheType.WATER_RUIN;
				spot = findWaterSurfacePlacement(world, spawn, random, locator, MIN_STONE_DISTANCE, MAX_STONE_DISTANCE);
			}
			if (spot == null) {
				type = CacheType.WATER_RUIN;
				spot = findWaterSurfacePlacement(world, spawn, class_5819.method_43049(world.method_8412() ^ 0x6A09E667F3BCC909L ^ (i * 7919L)), locator, 320, MAX_STONE_DISTANCE);
			}
			if (spot == null) {
				type = CacheType.SURFACE_RUIN;
				// forceStoneSpot never returns null, so spot is always set after this.
				spot = forceStoneSpot(world, spawn, i, locator);
			}

			// chestPosition must match where each build method places its chest, or the
			// normalisation and the registration miss it.
			class_2338 chestPos = chestPosition(spot, type);
			buildHeartCache(world, spot, HEART_STONES[i], type, random);
			if (world.method_8321(chestPos) instanceof class_2595 chest) normalizeStoneChest(chest, HEART_STONES[i]);
			// The chest position, not the build origin, is registered, and validation measures
			// distances between these.
			locator.add(stoneId, chestPos);
		}
		locator.markInitialized();
		VoidMod.LOGGER.info("The Void: registered seven Heart Stone targets, one per sin, with a minimum horizontal spacing of {} blocks.", MIN_STONE_DISTANCE);
	}

	private static final class_1792[] HEART_STONES = new class_1792[] {
			VoidItems.WRATH_STONE,
			VoidItems.PRIDE_STONE,
			VoidItems.GREED_STONE,
			VoidItems.ENVY_STONE,
			VoidItems.GLUTTONY_STONE,
			VoidItems.SLOTH_STONE,
			VoidItems.LUST_STONE
	};
	private static final int TOWER_SEARCH_RADIUS = 1800;
	private static final int TOWER_FLOOR_HEIGHT = 5;
	private static final int TOWER_WIDTH = 15;


	// The caches are split into seven fixed sectors. Each sector's angle is derived only from
	// the stone order, never from random chunk exploration.
	private static double sectorAngle(int index) {
		// Each sector is 2π/7 ≈ 0.898 rad, plus a 0.23 rad offset, so index 3 gives about 2.92
		// rad. On BASE_RADIUS 430, neighbouring sectors are 2 * 430 * sin(π/7) ≈ 373 blocks apart,
		// inside the 300..500 band, and so are the last and first.
		return (Math.PI * 2.0 / HEART_STONES.length) * index + 0.23;
	}

	// Attempts to find a placement in one specific angular sector. For underground caches the
	// returned position is already the buried build origin below the surface.
	private static class_2338 findDeterministicPlacement(class_3218 world, class_2338 spawn, int radius, double angle, CacheType type, class_5819 random, StoneLocatorState locator) {
		// theta sweeps angle ± 0.153 rad. With radius 430, localRadius spans 402 (attempt 0) to
		// 478 (attempt 14).
		for (int attempt = 0; attempt < 18; attempt++) {
			// Tiny angular jitter keeps the seven targets from feeling mathematically perfect while
			// each retry still stays in the same sector/radius corridor.
			double theta = angle + ((attempt - 8.5) * 0.018);
			int localRadius = radius + ((attempt % 5) - 2) * 14 + (attempt / 5) * 10;
			int x = spawn.method_10263() + (int) Math.round(Math.cos(theta) * localRadius);
			int z = spawn.method_10260() + (int) Math.round(Math.sin(theta) * localRadius);
			int top = world.method_8624(class_2902.class_2903.field_13203, x, z);
			// A column whose heightmap is at most 30 above the world bottom is rejected.
			if (top <= world.method_31607() + 30) continue;
			class_2338 ground = new class_2338(x, top - 1, z);
			class_2338 candidate;
			if (type == CacheType.SURFACE_RUIN) {
				if (!isValidSurfaceAnchor(world, ground)) continue;
				candidate = ground;
			} else {
				// Bury the vault a few blocks below the surface, but never below Y=20, and only where
				// its surroundings are free of fluids.
				if (isOceanColumn(world, x, z)) continue;
				// Depth is 8..12. For example, top 70, sea 63 and depth 10 give max(45, 60) = 60.
				// The clamps can lift the vault to sea - 18 or to 20, and a result within 3 of top
				// is then rejected (top 48, sea 63 gives 45 >= 45).
				int depth = 8 + Math.floorMod(attempt + random.method_43048(3), 5);
				int undergroundY = Math.max(world.method_8615() - 18, top - depth);
				undergroundY = Math.max(20, undergroundY);
				candidate = new class_2338(x, undergroundY, z);
				if (candidate.method_10264() < 20 || candidate.method_10264() >= top - 3) continue;
				if (!smallConstructionPocketIsDry(world, candidate)) continue;
			}
			// Separation from every stone is checked first. The band check only looks at the
			// previous stone and, for the last stone, the first one. Both measure the chest
			// position, which is what gets registered and validated.
			class_2338 chest = chestPosition(candidate, type);
			if (!isSeparated(chest, locator)) continue;
			if (!isAdjacentStoneSpacingValid(chest, locator, angle, spawn, locator.getLocations().size())) continue;
			return candidate;
		}
		return null;
	}

	// Fallback: place the cache on a water surface within the given radius band around spawn.
	private static class_2338 findWaterSurfacePlacement(class_3218 world, class_2338 spawn, class_5819 random, StoneLocatorState locator, int minRadius, int maxRadius) {
		// theta steps by about 2.4 rad per attempt (the golden angle) plus a seed-based offset
		// under 0.66 rad. radius is minRadius plus mix mod (maxRadius - minRadius + 1), which
		// gives 300..500 for the first fallback.
		int sea = world.method_8615();
		long seed = random.method_43055();
		for (int attempt = 0; attempt < 36; attempt++) {
			double theta = ((attempt * 2.399963229728653) + ((seed & 0xFFFF) * 0.00001)) % (Math.PI * 2.0);
			long mix = seed + (attempt * -7046029254386353131L);
			int radius = minRadius + (int) Math.floorMod(mix, (long) (maxRadius - minRadius + 1));
			int x = spawn.method_10263() + (int) Math.round(Math.cos(theta) * radius);
			int z = spawn.method_10260() + (int) Math.round(Math.sin(theta) * radius);
			int waterY = findWaterSurfaceY(world, x, z, sea);
			if (waterY == Integer.MIN_VALUE) continue;
			class_2338 water = new class_2338(x, waterY, z);
			// Separation and the 300..500 band to the previous stone (and, for the last, the first)
			// are checked on the chest position, as the stored set's validation asks.
			class_2338 chest = chestPosition(water, CacheType.WATER_RUIN);
			if (isSeparated(chest, locator) && isAdjacentStoneSpacingValid(chest, locator, theta, spawn, locator.getLocations().size())) return water;
		}
		return null;
	}

	private static int findWaterSurfaceY(class_3218 world, int x, int z, int sea) {
		// Search downward from just above sea level for a water block with air directly above it.
		for (int y = sea + 4; y >= Math.max(world.method_31607() + 1, sea - 8); y--) {
			class_2338 p = new class_2338(x, y, z);
			if (world.method_8320(p).method_27852(class_2246.field_10382) && world.method_8320(p.method_10084()).method_26215()) return y;
		}
		return Integer.MIN_VALUE;
	}

	private enum CacheType { SURFACE_RUIN, UNDERGROUND_VAULT, WATER_RUIN }

	/**
	 * ground is the top solid block. It must not lie in an ocean column or be one of the two
	 * listed fluid blocks, and it must be sturdy with air above.
	 */
	private static boolean isValidSurfaceAnchor(class_3218 world, class_2338 ground) {
		// Explicitly avoid water and ocean tops for surface ruins. This is checked during candidate
		// selection, not only during building, so a seafloor column can never be treated as "land".
		int x = ground.method_10263();
		int z = ground.method_10260();
		if (isOceanColumn(world, x, z)) return false;
		class_2680 below = world.method_8320(ground);
		class_2680 above = world.method_8320(ground.method_10084());
		if (below.method_27852(class_2246.field_10382) || below.method_27852(class_2246.field_10164)) return false;
		if (!below.method_26212(world, ground)) return false;
		if (!above.method_26215()) return false;
		return true;
	}

	private static boolean isOceanColumn(class_3218 world, int x, int z) {
		// With sea level 63 this returns true if the heightmap is below 63 or any of y 61..64 is
		// water.
		int sea = world.method_8615();
		int top = world.method_8624(class_2902.class_2903.field_13203, x, z);
		// Reject columns whose visible top is below sea level, and also columns with water around
		// sea level.
		if (top < sea) return true;
		for (int y = Math.max(world.method_31607(), sea - 2); y <= sea + 1; y++) {
			if (world.method_8320(new class_2338(x, y, z)).method_27852(class_2246.field_10382)) return true;
		}
		return false;
	}

	/**
	 * The box is 5x7x5: x and z ±2, y -2..+4.
	 */
	private static boolean smallConstructionPocketIsDry(class_3218 world, class_2338 center) {
		// Rejects vault positions with fluid blocks in the small box around the build origin.
		for (int x = -2; x <= 2; x++) for (int y = -2; y <= 4; y++) for (int z = -2; z <= 2; z++) {
			class_2680 s = world.method_8320(center.method_10069(x, y, z));
			if (s.method_27852(class_2246.field_10382) || s.method_27852(class_2246.field_10164)) return false;
		}
		return true;
	}

	/**
	 * nextIndex is the number of stones already placed, so 6 means the seventh stone.
	 */
	private static boolean isAdjacentStoneSpacingValid(class_2338 candidate, StoneLocatorState locator, double angle, class_2338 spawn, int nextIndex) {
		// First stone only needs to be generated. After that, each next Heart Stone must be between
		// 300 and 500 blocks from the previous one.
		if (locator.getLocations().isEmpty()) return true;
		StoneLocatorState.StoneLocation previous = locator.getLocations().get(locator.getLocations().size() - 1);
		// Long arithmetic keeps the squared distance from overflowing for large coordinates.
		long dx = (long) candidate.method_10263() - previous.pos().method_10263();
		long dz = (long) candidate.method_10260() - previous.pos().method_10260();
		long distSq = dx * dx + dz * dz;
		long minSq = (long) MIN_STONE_DISTANCE * MIN_STONE_DISTANCE;
		long maxSq = (long) MAX_STONE_DISTANCE * MAX_STONE_DISTANCE;
		if (distSq < minSq || distSq > maxSq) return false;

		// The last stone must also be within the same band of the first stone so the chain closes.
		if (nextIndex == HEART_STONES.length - 1 && !locator.getLocations().isEmpty()) {
			StoneLocatorState.StoneLocation first = locator.getLocations().get(0);
			dx = (long) candidate.method_10263() - first.pos().method_10263();
			dz = (long) candidate.method_10260() - first.pos().method_10260();
			distSq = dx * dx + dz * dz;
			if (distSq < minSq || distSq > maxSq) return false;
		}
		return true;
	}

	private static boolean isSeparated(class_2338 candidate, StoneLocatorState locator) {
		long minSq = (long) MIN_STONE_DISTANCE * MIN_STONE_DISTANCE;
		for (StoneLocatorState.StoneLocation existing : locator.getLocations()) {
			long dx = (long) candidate.method_10263() - existing.pos().method_10263();
			long dz = (long) candidate.method_10260() - existing.pos().method_10260();
			if (dx * dx + dz * dz < minSq) return false;
		}
		return true;
	}

	/**
	 * Ring radius is 350 + ring * 18 (350..476), and the angle steps 0.37 rad per ring from the
	 * sector angle.
	 */
	private static class_2338 forceStoneSpot(class_3218 world, class_2338 spawn, int index, StoneLocatorState locator) {
		// Last resort so generation always yields a position even if terrain is unusually hostile.
		// Spiral search around the current sector to still keep each stone separated and within
		// the 300..500 band of its neighbours.
		for (int ring = 0; ring < 8; ring++) {
			int radius = BASE_RADIUS - 80 + ring * 18;
			double a = sectorAngle(index) + ring * 0.37;
			int x = spawn.method_10263() + (int) Math.round(Math.cos(a) * radius);
			int z = spawn.method_10260() + (int) Math.round(Math.sin(a) * radius);
			int top = world.method_8624(class_2902.class_2903.field_13203, x, z);
			if (top <= world.method_31607() + 30) continue;
			class_2338 ground = new class_2338(x, top - 1, z);
			if (!isValidSurfaceAnchor(world, ground)) continue;
			class_2338 chest = chestPosition(ground, CacheType.SURFACE_RUIN);
			if (isSeparated(chest, locator) && isAdjacentStoneSpacingValid(chest, locator, a, spawn, locator.getLocations().size())) return ground;
		}
		// This last position skips the ocean, sturdiness and spacing checks. If it breaks the
		// spacing rules, the stored set fails validation on the next call and all seven stones are
		// placed again. Index 0 lands at spawn + (420, 120).
		int x = spawn.method_10263() + (index + 1) * 420;
		int z = spawn.method_10260() + 120 + index * 360;
		int top = world.method_8624(class_2902.class_2903.field_13203, x, z);
		int safeY = Math.max(20, top - 1);
		return new class_2338(x, safeY, z);
	}

	/**
	 * Rejects duplicates: the set needs seven entries with seven distinct ids, each one a
	 * stoneName of HEART_STONES.
	 */
	private static boolean hasEveryStoneExactlyOnce(StoneLocatorState state) {
		HashSet<String> ids = new HashSet<>();
		for (StoneLocatorState.StoneLocation location : state.getLocations()) {
			ids.add(location.stoneId());
		}
		if (ids.size() != HEART_STONES.length || state.getLocations().size() != HEART_STONES.length) return false;
		for (class_1792 stone : HEART_STONES) {
			if (!ids.contains(stoneName(stone))) return false;
		}
		return true;
	}

	private static boolean allStoneLocationsAreSeparated(StoneLocatorState state) {
		List<StoneLocatorState.StoneLocation> locations = state.getLocations();
		if (locations.size() != HEART_STONES.length) return false;
		long minSq = (long) MIN_STONE_DISTANCE * MIN_STONE_DISTANCE;
		for (int i = 0; i < locations.size(); i++) {
			for (int j = i + 1; j < locations.size(); j++) {
				class_2338 a = locations.get(i).pos();
				class_2338 b = locations.get(j).pos();
				long dx = (long) a.method_10263() - b.method_10263();
				long dz = (long) a.method_10260() - b.method_10260();
				if (dx * dx + dz * dz < minSq) return false;
			}
		}
		return true;
	}

	/**
	 * Entries are checked as a ring in stored order, so that order matters.
	 */
	private static boolean allStoneLocationsAreUsable(StoneLocatorState state) {
		List<StoneLocatorState.StoneLocation> locations = state.getLocations();
		if (locations.size() != HEART_STONES.length) return false;
		// Reject registrations below Y=20.
		for (StoneLocatorState.StoneLocation location : locations) {
			if (location.pos().method_10264() < 20) return false;
		}
		long minSq = (long) MIN_STONE_DISTANCE * MIN_STONE_DISTANCE;
		long maxSq = (long) MAX_STONE_DISTANCE * MAX_STONE_DISTANCE;
		for (int i = 0; i < locations.size(); i++) {
			StoneLocatorState.StoneLocation a = locations.get(i);
			StoneLocatorState.StoneLocation b = locations.get((i + 1) % locations.size());
			long dx = (long) a.pos().method_10263() - b.pos().method_10263();
			long dz = (long) a.pos().method_10260() - b.pos().method_10260();
			long distSq = dx * dx + dz * dz;
			// Every consecutive pair, including last to first, must stay within the 300-500 band.
			if (distSq < minSq || distSq > maxSq) return false;
		}
		return true;
	}

	/**
	 * Leaves exactly one of this stone, in slot 13. Copies in other slots are removed, a larger
	 * stack in slot 13 is cut to 1, and a missing stone is inserted.
	 */
	private static void normalizeStoneChest(class_2595 chest, class_1792 stone) {
		int stoneSlot = 13;
		for (int i = 0; i < chest.method_5439(); i++) {
			class_1799 stack = chest.method_5438(i);
			if (!stack.method_31574(stone)) continue;
			if (i != stoneSlot) chest.method_5447(i, class_1799.field_8037);
			else if (stack.method_7947() > 1) stack.method_7939(1);
		}
		if (!chest.method_5438(stoneSlot).method_31574(stone)) {
			chest.method_5447(stoneSlot, new class_1799(stone));
		}
		chest.method_5431();
	}

	/**
	 * Surface chest is at base + 1 + (3, 1, 3), water chest at base + 1 + (3, 2, 3), vault chest
	 * at base + (4, 0, 4).
	 */
	private static class_2338 chestPosition(class_2338 base, CacheType type) {
		return switch (type) {
			case SURFACE_RUIN -> base.method_10069(3, 2, 3);
			case UNDERGROUND_VAULT -> base.method_10069(4, 0, 4);
			case WATER_RUIN -> base.method_10069(3, 3, 3);
		};
	}

	private static void buildHeartCache(class_3218 world, class_2338 base, class_1792 stone, CacheType type, class_5819 random) {
		switch (type) {
			case SURFACE_RUIN -> buildSurfaceCache(world, base, stone, random);
			case UNDERGROUND_VAULT -> buildUndergroundCache(world, base, stone, random);
			case WATER_RUIN -> buildWaterCache(world, base, stone, random);
		}
	}

	private static void buildWaterCache(class_3218 world, class_2338 base, class_1792 stone, class_5819 random) {
		// Built one block above the water surface, so the foundation lies on top of the water.
		class_2338 centre = base.method_10084();

		// Round foundation on the water surface with a differently built rim.
		for (int x = -6; x <= 6; x++) {
			for (int z = -6; z <= 6; z++) {
				// A disc of radius 6. The inner part (d <= 0.72 and |x| + |z| <= 8) mixes two
				// blocks, and the rim uses a third.
				double d = (x * x) / 36.0 + (z * z) / 36.0;
				if (d > 1.0) continue;
				class_2680 foundation = !(d > 0.72) && Math.abs(x) + Math.abs(z) <= 8
						? (random.method_43056() ? class_2246.field_10065.method_9564() : class_2246.field_29031.method_9564())
						: class_2246.field_10416.method_9564();
				world.method_8501(centre.method_10069(x, 0, z), foundation);
			}
		}

		// A few short broken pillars.
		for (int i = 0; i < 5; i++) {
			int x = random.method_43048(9) - 4;
			int z = random.method_43048(9) - 4;
			int h = 2 + random.method_43048(3);
			for (int y = 1; y <= h; y++) {
				world.method_8501(centre.method_10069(x, y, z), y == h ? class_2246.field_9989.method_9564() : class_2246.field_10416.method_9564());
			}
		}

		// Placed after the pillars, which can reach (3, 2, 3), so the chest is not overwritten.
		world.method_8501(centre.method_10069(3, 2, 3), class_2246.field_10034.method_9564());
		// mode 2 adds a fragment in slot 11 besides the stone in slot 13.
		fillChest(world, centre.method_10069(3, 2, 3), stone, 2);
	}


	private static void buildSurfaceCache(class_3218 world, class_2338 base, class_1792 stone, class_5819 random) {
		class_2338 ruin = base.method_10069(0, 1, 0); // One block above the surface anchor.

		// Diamond-shaped floor with a patterned mix of two blocks.
		for (int x = -6; x <= 6; x++) {
			for (int z = -6; z <= 6; z++) {
				if (Math.abs(x) + Math.abs(z) > 8) continue;
				// Corners beyond |x| + |z| = 8 are cut off the 13x13 square.
				world.method_8501(ruin.method_10069(x, 0, z), Math.abs(x * 3 + z * 5) % 4 == 0 ? class_2246.field_9989.method_9564() : class_2246.field_29031.method_9564());
			}
		}

		// Short pillar stubs, sometimes capped with a different block.
		for (int i = 0; i < 9; i++) {
			int x = random.method_43048(9) - 4;
			int z = random.method_43048(9) - 4;
			int h = 1 + random.method_43048(4);
			for (int y = 1; y <= h; y++) {
				class_2680 mat = y == h && random.method_43056() ? class_2246.field_10416.method_9564() : class_2246.field_10065.method_9564();
				world.method_8501(ruin.method_10069(x, y, z), mat);
			}
		}

		// A broken archway.
		for (int x = -3; x <= 2; x++) {
			if (random.method_43056()) world.method_8501(ruin.method_10069(x, 3, -3), class_2246.field_10416.method_9564());
		}

		// The actual loot container.
		class_2338 chestPos = ruin.method_10069(3, 1, 3);
		world.method_8501(chestPos, class_2246.field_10034.method_9564());
		fillChest(world, chestPos, stone, 1);
	}

	/**
	 * base is the pocket centre. The pocket is 13 wide and 9 tall, with ±0.08 wobble on its edge.
	 */
	private static void buildUndergroundCache(class_3218 world, class_2338 base, class_1792 stone, class_5819 random) {
		// Carve an ellipsoid pocket with a slightly wavy outline.
		for (int x = -6; x <= 6; x++) {
			for (int y = -4; y <= 4; y++) {
				for (int z = -6; z <= 6; z++) {
					double d = (x * x) / 36.0 + (z * z) / 36.0 + (y * y) / 16.0;
					if (d <= 1.0 + 0.08 * Math.sin(x * 1.7 + z)) {
						world.method_8501(base.method_10069(x, y, z), class_2246.field_10124.method_9564());
					}
				}
			}
		}

		// A crooked two-wide shaft leading up from the pocket's roof.
		for (int i = 0; i < 14; i++) {
			// x shifts at i 4..7 and 12..13, and z shifts at i 5..9, which gives the crooked path.
			int dx = i / 4 % 2 == 0 ? 0 : (random.method_43056() ? 1 : -1);
			int dz = i / 5 % 2 == 0 ? 0 : (random.method_43056() ? 1 : -1);
			world.method_8501(base.method_10069(dx, 4 + i, dz), class_2246.field_10124.method_9564());
			world.method_8501(base.method_10069(dx + 1, 4 + i, dz), class_2246.field_10124.method_9564());
		}

		// Rubble along the roof, keeping the area around the shaft open.
		for (int i = 0; i < 18; i++) {
			int x = random.method_43048(11) - 5;
			int z = random.method_43048(11) - 5;
			// The |x| + |z| > 2 rule keeps the shaft opening at (0, 4, 0) and (1, 4, 0) clear.
			if (Math.abs(x) + Math.abs(z) > 2) {
				world.method_8501(base.method_10069(x, 4, z), class_2246.field_10065.method_9564());
			}
		}

		class_2338 chestPos = base.method_10069(4, 0, 4);
		world.method_8501(chestPos, class_2246.field_10034.method_9564());
		fillChest(world, chestPos, stone, 2);
		world.method_8501(base.method_10069(3, 0, 4), class_2246.field_10416.method_9564());
		world.method_8501(base.method_10069(4, 0, 3), class_2246.field_10416.method_9564());
	}

	/**
	 * The chest must already exist at chestPos; otherwise nothing is stored.
	 */
	private static void fillChest(class_3218 world, class_2338 chestPos, class_1792 stone, int mode) {
		if (world.method_8321(chestPos) instanceof class_2595 chest) {
			chest.method_5447(13, new class_1799(stone));
			if (mode == 2) chest.method_5447(11, new class_1799(VoidItems.VOID_FRAGMENT));
			chest.method_5431();
		}
	}

	private static void buildEntrance(class_3218 world, class_2338 origin) {
		class_2680 mossy = class_2246.field_10065.method_9564();
		class_2680 cracked = class_2246.field_10416.method_9564();
		class_2680 cobble = class_2246.field_10445.method_9564();

		// Clears a 15x10x8 box (x ±7, y -2..7, z -4..3) before building.
		for (int x = -7; x <= 7; x++) {
			for (int y = -2; y <= 7; y++) {
				for (int z = -4; z <= 3; z++) world.method_8501(origin.method_10069(x, y, z), class_2246.field_10124.method_9564());
			}
		}

		// Side walls in a worn ceremonial silhouette.
		for (int y = 0; y <= 5; y++) {
			world.method_8501(origin.method_10069(-7, y, -3), y % 3 == 0 ? mossy : cracked);
			world.method_8501(origin.method_10069(7, y, -3), y % 2 == 0 ? mossy : cobble);
		}
		for (int x = -7; x <= 7; x++) {
			if (x < -5 || x > 4) continue;
			if ((x & 1) == 0) world.method_8501(origin.method_10069(x, 6, -3), mossy);
			if (Math.abs(x) <= 3 && (x + 7) % 3 == 0) world.method_8501(origin.method_10069(x, 7, -3), cracked);
		}

		// Ragged arch above the entrance.
		for (int x = -5; x <= 5; x++) {
			if (Math.abs(x) >= 2) world.method_8501(origin.method_10069(x, 4, 1), x % 2 == 0 ? mossy : cracked);
		}
		for (int y = 1; y <= 4; y++) {
			world.method_8501(origin.method_10069(-5, y, 1), cobble);
			world.method_8501(origin.method_10069(5, y, 1), mossy);
		}

		// An overgrown stair that looks like part of the ruin, not a Minecraft blueprint.
		for (int step = 0; step < 4; step++) {
			// Steps descend one block per row from z = -4 to -1. The two outer columns are left
			// out on the first two rows.
			int z = -4 + step;
			for (int x = -3; x <= 3; x++) {
				if (Math.abs(x) > 2 && step <= 1) continue;
				world.method_8501(origin.method_10069(x, -step, z), (step & 1) == 0 ? mossy : cracked);
			}
		}
		// x * 17 % 5 == 0 only for x = -5, 0 and 5.
		for (int x = -6; x <= 6; x++) if ((x * 17) % 5 == 0) world.method_8501(origin.method_10069(x, 0, -4), class_2246.field_28680.method_9564());
	}

	private static void buildChamber(class_3218 world, class_2338 origin, class_5819 random) {
		// A lumpy cavern below the entrance with mixed walls, piers and scattered dressing.
		final int minX = -17, maxX = 17, minZ = -14, maxZ = 14, minY = -13, maxY = 4;
		class_2680 air = class_2246.field_10124.method_9564();

		for (int x = minX; x <= maxX; x++) {
			for (int z = minZ; z <= maxZ; z++) {
				for (int y = minY; y <= maxY; y++) {
					// A normalised ellipsoid centred at y = -4. A point is carved when nx² + nz² +
					// ny² <= 1.08 plus a wobble of at most ±0.14.
					double nx = x / 17.0;
					double nz = z / 14.0;
					double ny = (y + 4.0) / 17.0;
					double wobble = Math.sin(x * 0.58 + z * 0.31) * 0.08 + Math.cos(z * 0.71 - x * 0.27) * 0.06;
					boolean inside = nx * nx + nz * nz + ny * ny <= 1.08 + wobble;
					if (inside) world.method_8501(origin.method_10069(x, y, z), air);
				}
			}
		}

		// A round basin at the bottom of the chamber, filled with water.
		for (int x = -6; x <= 6; x++) for (int z = -6; z <= 6; z++) {
			double d = (x * x) / 36.0 + (z * z) / 36.0;
			if (d <= 1.0) {
				// Water at y -11 rests on a solid layer at -12, because the chamber is carved down
				// to -13 below it.
				world.method_8501(origin.method_10069(x, -12, z), class_2246.field_29031.method_9564());
				world.method_8501(origin.method_10069(x, -11, z), class_2246.field_10382.method_9564());
			}
		}

		// Scatter mixed blocks into empty space near the chamber's edge.
		for (int i = 0; i < 220; i++) {
			int x = random.method_43048(31) - 15;
			int z = random.method_43048(25) - 12;
			int y = random.method_43048(13) - 8;
			double edge = (x * x) / 256.0 + (z * z) / 196.0;
			// Lands only in air outside the inner ellipse x²/256 + z²/196 <= 0.58, so the scatter
			// keeps to the outer part of the chamber.
			if (edge <= 0.58 || !world.method_8320(origin.method_10069(x, y, z)).method_26215()) continue;
			class_2680 mat = switch (random.method_43048(6)) {
				case 0 -> class_2246.field_10065.method_9564();
				case 1 -> class_2246.field_10416.method_9564();
				case 2 -> class_2246.field_10445.method_9564();
				case 3 -> class_2246.field_9989.method_9564();
				case 4 -> class_2246.field_10056.method_9564();
				default -> class_2246.field_28900.method_9564();
			};
			world.method_8501(origin.method_10069(x, y, z), mat);
		}

		// A stepped central platform that narrows towards the top.
		for (int y = -9; y <= -7; y++) {
			// Radius is 5, 4 and 3 on y -9, -8 and -7. The |x| + |z| <= radius + 1 cut rounds the
			// corners.
			int radius = y == -9 ? 5 : y == -8 ? 4 : 3;
			for (int x = -radius; x <= radius; x++) {
				for (int z = -radius; z <= radius; z++) {
					if (Math.abs(x) + Math.abs(z) > radius + 1) continue;
					world.method_8501(origin.method_10069(x, y, z), ((x + z + y) & 1) == 0 ? class_2246.field_10065.method_9564() : class_2246.field_10416.method_9564());
				}
			}
		}

		// Three uneven piers with broken beams, plus a short broken walkway.
		buildRuinPier(world, origin.method_10069(-10, -8, 2), 7, true, random);
		buildRuinPier(world, origin.method_10069(10, -8, -1), 8, false, random);
		buildRuinPier(world, origin.method_10069(0, -8, 8), 6, true, random);
		for (int i = 0; i < 8; i++) {
			int x = 7 + i;
			int z = -6;
			world.method_8501(origin.method_10069(x, -7 - (i % 2), z), i % 3 == 0 ? class_2246.field_10445.method_9564() : class_2246.field_10065.method_9564());
		}

		// Light sources around the chamber.
		placeLantern(world, origin.method_10069(-12, -5, -8));
		placeLantern(world, origin.method_10069(12, -4, -6));
		placeLantern(world, origin.method_10069(-9, -6, 9));
		placeLantern(world, origin.method_10069(9, -3, 8));
		placeLantern(world, origin.method_10069(0, -6, -10));

		// Short pillars away from the center.
		for (int i = 0; i < 9; i++) {
			int x = random.method_43048(25) - 12;
			int z = random.method_43048(21) - 10;
			int h = 2 + random.method_43048(4);
			// Points with |x| + |z| < 8 are skipped to keep the centre open, and blocks only fill
			// air.
			if (Math.abs(x) + Math.abs(z) < 8) continue;
			for (int y = 0; y < h; y++) {
				class_2680 mat = y == h - 1 && random.method_43056() ? class_2246.field_9989.method_9564() : class_2246.field_10445.method_9564();
				if (world.method_8320(origin.method_10069(x, -7 + y, z)).method_26215()) world.method_8501(origin.method_10069(x, -7 + y, z), mat);
			}
		}


		// Floor dressing scattered into empty spots.
		for (int i = 0; i < 75; i++) {
			int x = random.method_43048(29) - 14;
			int z = random.method_43048(23) - 11;
			int y = -7 + random.method_43048(6);
			class_2338 p = origin.method_10069(x, y, z);
			if (!world.method_8320(p).method_26215()) continue;
			int roll = random.method_43048(10);
			if (roll < 4) world.method_8501(p, class_2246.field_28680.method_9564());
			else if (roll < 7) world.method_8501(p, random.method_43056() ? class_2246.field_10479.method_9564() : class_2246.field_10112.method_9564());
			else if (roll < 9) world.method_8501(p, class_2246.field_10343.method_9564());
			else world.method_8501(p, class_2246.field_28681.method_9564());
		}

		// Short hanging strands along the chamber walls.
		for (int i = 0; i < 34; i++) {
			int side = random.method_43048(4);
			int offset = random.method_43048(21) - 10;
			int y = random.method_43048(8) - 1;
			int x;
			int z;
			if (side == 0) { x = -15; z = offset; }
			else if (side == 1) { x = 15; z = offset; }
			else if (side == 2) { x = offset; z = -12; }
			else { x = offset; z = 12; }
			int length = 1 + random.method_43048(4);
			for (int j = 0; j < length; j++) {
				class_2338 vinePos = origin.method_10069(x, y - j, z);
				if (world.method_8320(vinePos).method_26215()) world.method_8501(vinePos, class_2246.field_10597.method_9564());
			}
		}
		// A water column on one side of the chamber.
		for (int y = -7; y <= 0; y++) {
			class_2338 p = origin.method_10069(-13, y, 5);
			if (world.method_8320(p).method_26215()) world.method_8501(p, class_2246.field_10382.method_9564());
		}
		// Keep the central walkway free of the scattered dressing.
		for (int x = -2; x <= 2; x++) for (int z = -4; z <= 4; z++) for (int y = -6; y <= -2; y++) {
			class_2338 p = origin.method_10069(x, y, z);
			if (world.method_8320(p).method_27852(class_2246.field_28681) || world.method_8320(p).method_27852(class_2246.field_10343)) {
				world.method_8501(p, class_2246.field_10124.method_9564());
			}
		}

	}

	/**
	 * A two-by-two column in which each block above y = 1 has a 20% chance to be left out. The
	 * beam sits at y = height, running +x when westSide is true and +z otherwise, and its
	 * second-to-last block is dropped half the time.
	 */
	private static void buildRuinPier(class_3218 world, class_2338 start, int height, boolean westSide, class_5819 random) {
		for (int y = 0; y < height; y++) {
			for (int dx = 0; dx <= 1; dx++) for (int dz = 0; dz <= 1; dz++) {
				if (random.method_43048(10) < 2 && y > 1) continue;
				class_2680 state = y % 3 == 0 ? class_2246.field_10065.method_9564() : (y % 4 == 0 ? class_2246.field_10416.method_9564() : class_2246.field_10056.method_9564());
				world.method_8501(start.method_10069(dx, y, dz), state);
			}
		}
		int length = westSide ? 7 : 6;
		for (int i = 0; i < length; i++) {
			if (i == length - 2 && random.method_43056()) continue;
			world.method_8501(start.method_10069(westSide ? i : 0, height, westSide ? 0 : i), i % 2 == 0 ? class_2246.field_10065.method_9564() : class_2246.field_10416.method_9564());
		}
	}

	private static void placeLantern(class_3218 world, class_2338 pos) {
		// Only placed into air; a support block is added underneath if needed so it doesn't float.
		if (!world.method_8320(pos).method_26215()) return;
		class_2338 support = pos.method_10074();
		if (world.method_8320(support).method_26215()) world.method_8501(support, class_2246.field_10065.method_9564());
		world.method_8501(pos, class_2246.field_16541.method_9564());
	}

	/**
	 * The room box is x 4..9, z -8..-2, y -7..-2. The floor, the x = 9 wall and both z walls
	 * become shell, while the x = 4 side and the y = -2 layer stay air and open onto the chamber.
	 */
	private static void buildDiaryRoom(class_3218 world, class_2338 origin, class_2338 tower) {
		// Side room holding the Hunter diary that points to the Compass Tower.
		for (int x = 4; x <= 9; x++) {
			for (int z = -8; z <= -2; z++) {
				for (int y = -7; y <= -2; y++) {
					boolean shell = y == -7 || x == 9 || z == -8 || z == -2;
					world.method_8501(origin.method_10069(x, y, z), shell ? class_2246.field_10065.method_9564() : class_2246.field_10124.method_9564());
				}
			}
		}
		for (int x = 4; x <= 6; x++) {
			world.method_8501(origin.method_10069(x, -7, -5), class_2246.field_10416.method_9564());
		}
		// Doorway into the chamber.
		for (int y = -6; y <= -3; y++) {
			world.method_8501(origin.method_10069(4, y, -5), class_2246.field_10124.method_9564());
		}
		world.method_8501(origin.method_10069(4, -7, -5), class_2246.field_10065.method_9564());

		// Must stay equal to diaryChest in ensureWorldStructures, which rewrites slot 13 here on
		// later calls.
		class_2338 chestPos = origin.method_10069(8, -5, -5);
		world.method_8501(chestPos, class_2246.field_10034.method_9564());
		if (world.method_8321(chestPos) instanceof class_2595 chest) {
			chest.method_5447(13, DiaryFactory.createHunterDiary(tower));
			chest.method_5447(20, new class_1799(VoidItems.VOID_FRAGMENT));
			chest.method_5431();
		}
		placeLantern(world, origin.method_10069(7, -6, -7));
		placeLantern(world, origin.method_10069(7, -6, -3));
		world.method_8501(origin.method_10069(6, -3, -2), class_2246.field_28680.method_9564());
		world.method_8501(origin.method_10069(8, -3, -2), class_2246.field_10343.method_9564());
	}


	private static class_2680 randomWall(class_5819 random) {
		int roll = random.method_43048(10);
		if (roll < 4) return class_2246.field_10340.method_9564();
		if (roll < 6) return class_2246.field_10445.method_9564();
		if (roll < 8) return class_2246.field_9989.method_9564();
		return roll == 8 ? class_2246.field_10416.method_9564() : class_2246.field_10065.method_9564();
	}

	private static class_2338 voidTowerPosition;

	/**
	 * These ids are stored by StoneLocatorState. Changing one makes stored sets fail
	 * hasEveryStoneExactlyOnce and triggers regeneration. Any unlisted item maps to "lust".
	 */
	private static String stoneName(class_1792 stone) {
		if (stone == VoidItems.WRATH_STONE) return "wrath";
		if (stone == VoidItems.PRIDE_STONE) return "pride";
		if (stone == VoidItems.GREED_STONE) return "greed";
		if (stone == VoidItems.ENVY_STONE) return "envy";
		if (stone == VoidItems.GLUTTONY_STONE) return "gluttony";
		if (stone == VoidItems.SLOTH_STONE) return "sloth";
		return "lust";
	}
}
