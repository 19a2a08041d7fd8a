/*
 * Drives the mod's timed horror from a per-tick server hook. tick makes sure the passage state
 * exists, then ends finished chases. While the passage is partially open it runs the
 * manifestation, chase and nightly events. It scans for rituals every twentieth tick, counts down
 * a running ceremony and advances corruption. Cooldowns, manifestations, chases and the ceremony
 * sit in static fields shared by every world, so reset must be called to drop them, while
 * VoidPassageState and VoidEndingState hold what is saved. A release ritual hands off to the
 * ceremony, and when it ends the fusion is spawned and corruption starts.
 */
package com.caldedex.thevoid.horror;

import com.caldedex.thevoid.entity.SinEntities;
import com.caldedex.thevoid.entity.SinEntity;
import com.caldedex.thevoid.entity.VoidFusionEntity;
import com.caldedex.thevoid.entity.WrathEntity;
import com.caldedex.thevoid.item.VoidItems;
import com.caldedex.thevoid.network.Event3TriggerPayload;
import com.caldedex.thevoid.world.VoidEndingState;
import com.caldedex.thevoid.world.VoidPassageState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5544;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/**
 * Runs the horror events, the two rituals and the corruption from the server tick. What must
 * outlive a restart lives in the saved states; chases, cooldowns and a running ceremony are only
 * kept here.
 */
public final class HorrorDirector {

	/** Matches the client's Event 3 blackout, so the chase ends with the blackout. */
	private static final int EVENT3_TICKS = 400;
	/** The seven ritual sins stand this long before they fuse. */
	private static final int CEREMONY_TICKS = 160;
	/**
	 * Counted as blocks whose block is a class_5544 anywhere in the scanned box around the
	 * fragment; their layout is not checked.
	 */
	private static final int MIN_CANDLES = 7;
	/**
	 * Half-width of the scanned box: 6 gives 13 blocks in x and z, so 13 * 5 * 13 = 845 block
	 * reads per scan.
	 */
	private static final int RITUAL_RADIUS = 6;
	/**
	 * Half-height: the box spans 5 layers, two below and two above the fragment's block.
	 */
	private static final int RITUAL_HEIGHT = 2;

	/**
	 * Ticks left until each player's next manifestation. An absent entry means none has been drawn
	 * yet, and the tick that finds it only draws the wait.
	 */
	private static final Map<UUID, Integer> event1Cooldowns = new HashMap<>();
	/** Each player's last manifestation, so a new one waits until the old one is gone. */
	private static final Map<UUID, class_1297> manifestations = new HashMap<>();
	/**
	 * Ticks until each player's automatic chase. tickChases removes the entry when a chase ends,
	 * so tickEvent3 draws a fresh wait.
	 */
	private static final Map<UUID, Integer> event3Cooldowns = new HashMap<>();
	/** Running chases, keyed by the chaser's UUID. */
	private static final Map<UUID, Chase> chases = new HashMap<>();
	/**
	 * The one running release ceremony, or null. While it is set tickRituals scans nothing, so
	 * ceremonies never overlap.
	 */
	private static Ceremony ceremony;
	/**
	 * Counts every call of tick so rituals are scanned once per 20 ticks; reset leaves it alone.
	 */
	private static int ritualTicker;

	private HorrorDirector() {
	}

	/**
	 * Pairs the spawned chaser with its target's UUID. The player is looked up again on each tick
	 * rather than held, so a target who leaves ends the chase.
	 */
	private static final class Chase {
		private final SinEntity chaser;
		private final UUID playerId;
		/**
		 * tickChases counts this down first thing each tick, so the chase ends on the 400th tick.
		 */
		private int ticksLeft = EVENT3_TICKS;

		private Chase(SinEntity chaser, UUID playerId) {
			this.chaser = chaser;
			this.playerId = playerId;
		}
	}

	/**
	 * Keeps the ring's world, its centre and the sins that were actually added, so tickCeremony
	 * can remove exactly those and place the fusion at the same spot.
	 */
	private static final class Ceremony {
		private final class_3218 world;
		private final class_2338 centre;
		private final List<SinEntity> sins;
		private int ticksLeft = CEREMONY_TICKS;

		private Ceremony(class_3218 world, class_2338 centre, List<SinEntity> sins) {
			this.world = world;
			this.centre = centre;
			this.sins = sins;
		}
	}

	public static void tick(MinecraftServer server) {
		class_3218 overworld = server.method_30002();
		VoidPassageState passage = VoidPassageState.get(overworld);
		// A fresh world starts partially open, so the automatic events haunt it from the first
		// tick.
		if (!passage.isInitialized()) {
			passage.initializePartiallyOpen();
		}

		// Chases are ticked even when the passage is closed, so a chase started by command still
		// times out.
		tickChases(server);
		// The automatic events only haunt a world whose passage is still open.
		if (passage.isPartiallyOpen()) {
			List<class_3222> survivors = survivalPlayers(overworld);
			tickEvent1(overworld, survivors);
			tickEvent3(survivors);
			tickEvent4(overworld, passage, survivors);
		}
		// Scans happen at 20, 40, 60 and so on; offerings dropped in between wait for the next
		// multiple.
		if (++ritualTicker % 20 == 0) {
			tickRituals(server);
		}
		// The ceremony and the corruption advance every tick, not at the ritual rate.
		tickCeremony(server);
		tickCorruption(overworld);
	}

	/**
	 * Discards every chaser and ritual sin before clearing, so no entity stays in the world
	 * without its entry. Manifestations, ritualTicker and both saved states are left as they are.
	 */
	public static void reset(MinecraftServer server) {
		for (Chase chase : chases.values()) {
			chase.chaser.method_31472();
		}
		chases.clear();
		if (ceremony != null) {
			ceremony.sins.forEach(class_1297::method_31472);
			ceremony = null;
		}
		// Cleared cooldowns are drawn anew on the next tick.
		event1Cooldowns.clear();
		event3Cooldowns.clear();
	}

	// ===== Event 1: manifestations =====

	private static void tickEvent1(class_3218 world, List<class_3222> survivors) {
		class_5819 random = world.method_8409();
		for (class_3222 player : survivors) {
			UUID id = player.method_5667();
			Integer cooldown = event1Cooldowns.get(id);
			if (cooldown == null) {
				// The wait is 1200 plus 0 to 1200. It counts down on later ticks and fires on the
				// tick after it reaches 0, so the first manifestation comes 1201 to 2401 ticks
				// after the player is first seen.
				event1Cooldowns.put(id, 1200 + random.method_43048(1201));
				continue;
			}
			if (cooldown > 0) {
				event1Cooldowns.put(id, cooldown - 1);
				continue;
			}
			// At zero the cooldown waits until the previous manifestation is gone.
			class_1297 previous = manifestations.get(id);
			if (previous != null && previous.method_5805()) {
				continue;
			}
			// Random point on a ring 16 to 24 blocks out. For example, angle 0 and a draw of 0.5
			// put it 20 blocks along +x; spawnSin supplies the surface height.
			double angle = random.method_43058() * Math.PI * 2.0D;
			double distance = 16.0D + random.method_43058() * 8.0D;
			SinEntity sin = spawnSin(world, randomSinType(random),
					player.method_23317() + Math.cos(angle) * distance,
					player.method_23321() + Math.sin(angle) * distance);
			if (sin != null) {
				sin.method_5780("thevoid_manifestation");
				playSound(world, sin.method_24515(), presenceSound(sin));
				manifestations.put(id, sin);
			}
			// The next wait of 3600 to 7200 is set even when the spawn failed, so a failure does
			// not retry on every tick.
			event1Cooldowns.put(id, 3600 + random.method_43048(3601));
		}
	}

	// ===== Event 3: the chase =====

	public static void startEvent3For(class_3222 player) {
		// Linear scan, since chases are keyed by the chaser and not the player; an already chased
		// player gets no second chaser.
		UUID playerId = player.method_5667();
		for (Chase chase : chases.values()) {
			if (chase.playerId.equals(playerId)) {
				return;
			}
		}
		class_3218 world = player.method_51469();
		class_5819 random = world.method_8409();
		// Forward is (-sin yaw, cos yaw). Yaw 0 gives (0, 1), which is +z, so behind is (0, -1)
		// and the two sides are (1, 0) and (-1, 0).
		double yaw = Math.toRadians(player.method_36454());
		double forwardX = -Math.sin(yaw);
		double forwardZ = Math.cos(yaw);
		double distance = 6.0D + random.method_43058() * 2.0D;
		// 0 behind, 1 to the left, 2 to the right of where the player looks.
		double dirX;
		double dirZ;
		switch (random.method_43048(3)) {
			case 0 -> {
				dirX = -forwardX;
				dirZ = -forwardZ;
			}
			case 1 -> {
				dirX = forwardZ;
				dirZ = -forwardX;
			}
			default -> {
				dirX = -forwardZ;
				dirZ = forwardX;
			}
		}
		SinEntity chaser = spawnSin(world, randomSinType(random),
				player.method_23317() + dirX * distance, player.method_23321() + dirZ * distance);
		// On a failed spawn nothing is registered or sent. The player's cooldown stays at 0, so
		// tickEvent3 tries again next tick.
		if (chaser == null) {
			return;
		}
		chaser.method_5780("thevoid_event3_chaser");
		// Keyed by the chaser's UUID, so isEvent3Chaser and getEvent3Target can answer from the
		// entity alone.
		chases.put(chaser.method_5667(), new Chase(chaser, playerId));
		ServerPlayNetworking.send(player, Event3TriggerPayload.INSTANCE);
		playSound(world, player.method_24515(), TheVoidSounds.SHOCK);
	}

	public static boolean isEvent3Chaser(SinEntity entity) {
		return chases.containsKey(entity.method_5667());
	}

	/**
	 * Returns null when the entity is no chaser, has no server, or its target is not in the player
	 * list.
	 */
	public static class_1657 getEvent3Target(SinEntity entity) {
		Chase chase = chases.get(entity.method_5667());
		MinecraftServer server = entity.method_5682();
		if (chase == null || server == null) {
			return null;
		}
		return server.method_3760().method_14602(chase.playerId);
	}

	private static void tickChases(MinecraftServer server) {
		// The explicit iterator lets finished chases be removed while the map is walked.
		Iterator<Chase> it = chases.values().iterator();
		while (it.hasNext()) {
			Chase chase = it.next();
			chase.ticksLeft--;
			class_3222 player = server.method_3760().method_14602(chase.playerId);
			// The chase ends on timeout, when the chaser is gone, or when the target is missing,
			// not alive or fails either of the two checks survivalPlayers also filters on.
			boolean over = chase.ticksLeft <= 0 || !chase.chaser.method_5805() || player == null
					|| !player.method_5805() || player.method_7337() || player.method_7325();
			if (over) {
				chase.chaser.method_31472();
				it.remove();
				// Dropping the cooldown makes tickEvent3 draw a fresh 12000 to 24000 wait instead
				// of starting again at once.
				event3Cooldowns.remove(chase.playerId);
			}
		}
	}

	private static void tickEvent3(List<class_3222> survivors) {
		// The set of chased players is built once, so each survivor check is a hash lookup.
		Set<UUID> chased = new HashSet<>();
		chases.values().forEach(chase -> chased.add(chase.playerId));
		for (class_3222 player : survivors) {
			UUID id = player.method_5667();
			if (chased.contains(id)) {
				continue;
			}
			Integer cooldown = event3Cooldowns.get(id);
			if (cooldown == null) {
				// The first sighting only draws 12000 plus 0 to 12000 ticks.
				event3Cooldowns.put(id, 12000 + player.method_51469().method_8409().method_43048(12001));
			} else if (cooldown > 0) {
				event3Cooldowns.put(id, cooldown - 1);
			} else {
				// If the chaser cannot spawn, the cooldown stays 0 and this retries on every tick.
				startEvent3For(player);
			}
		}
	}

	// ===== Event 4: once a day =====

	private static void tickEvent4(class_3218 world, VoidPassageState passage, List<class_3222> survivors) {
		// Fires once per day count from time of day 13000 of 24000 onward. For example, time 37000
		// is day 1 at 13000, so it fires unless day 1 is already stored. Storing the day in the
		// saved passage state keeps a restart from replaying it.
		long time = world.method_8532();
		long day = time / 24000L;
		if (time % 24000L < 13000L || day == passage.getLastEvent4Day()) {
			return;
		}
		for (class_3222 player : survivors) {
			playSound(world, player.method_24515(), TheVoidSounds.RUIN_VOICE);
			playSound(world, player.method_24515(), TheVoidSounds.HEARTBEAT);
		}
		// The day is marked even when no survivor heard it.
		passage.setLastEvent4Day(day);
	}

	// ===== Rituals =====

	/** What lies in the candle circle around one centre block. */
	private static final class Circle {
		/**
		 * The last matching item entity wins for fragment, key and diamond. stones keeps one
		 * entity per stone item, so duplicates count once.
		 */
		private int candles;
		private class_1542 fragment;
		private class_1542 key;
		private class_1542 diamond;
		private final Map<class_1792, class_1542> stones = new HashMap<>();

		private static Circle scan(class_3218 world, class_2338 centre) {
			Circle circle = new Circle();
			for (int dx = -RITUAL_RADIUS; dx <= RITUAL_RADIUS; dx++) {
				for (int dy = -RITUAL_HEIGHT; dy <= RITUAL_HEIGHT; dy++) {
					for (int dz = -RITUAL_RADIUS; dz <= RITUAL_RADIUS; dz++) {
						class_2680 state = world.method_8320(centre.method_10069(dx, dy, dz));
						if (state.method_26204() instanceof class_5544) {
							circle.candles++;
						}
					}
				}
			}
			// The +1 on the upper bounds makes the box cover the whole of the outermost blocks
			// that the loop above read.
			class_238 box = new class_238(centre.method_10263() - RITUAL_RADIUS, centre.method_10264() - RITUAL_HEIGHT,
					centre.method_10260() - RITUAL_RADIUS, centre.method_10263() + RITUAL_RADIUS + 1,
					centre.method_10264() + RITUAL_HEIGHT + 1, centre.method_10260() + RITUAL_RADIUS + 1);
			List<class_1792> stoneItems = heartStones();
			for (class_1542 item : world.method_8390(class_1542.class, box, class_1297::method_5805)) {
				class_1792 offered = item.method_6983().method_7909();
				if (offered == VoidItems.VOID_FRAGMENT) {
					circle.fragment = item;
				} else if (offered == VoidItems.VOID_KEY) {
					circle.key = item;
				} else if (offered == class_1802.field_8477) {
					circle.diamond = item;
				} else if (stoneItems.contains(offered)) {
					circle.stones.put(offered, item);
				}
			}
			return circle;
		}

		/**
		 * Release ignores the stones and the diamond entirely.
		 */
		private boolean readyForRelease() {
			return candles >= MIN_CANDLES && fragment != null && key != null;
		}

		private boolean readyForSeal() {
			// heartStones has seven items and stones is keyed by them, so size 7 means every stone
			// is present.
			return candles >= MIN_CANDLES && fragment != null && stones.size() == 7 && diamond != null;
		}
	}

	private static List<class_1792> heartStones() {
		return List.of(VoidItems.WRATH_STONE, VoidItems.PRIDE_STONE, VoidItems.GREED_STONE, VoidItems.ENVY_STONE,
				VoidItems.GLUTTONY_STONE, VoidItems.SLOTH_STONE, VoidItems.LUST_STONE);
	}

	private static void tickRituals(MinecraftServer server) {
		// No ritual can start during a ceremony or once any ending is recorded.
		if (ceremony != null || VoidEndingState.get(server.method_30002()).getFinalState() != 0) {
			return;
		}
		for (class_3218 world : server.method_3738()) {
			// Fragment items within 32 blocks of any player in this world become candidate
			// centres; contains drops those seen near several players.
			List<class_1542> fragments = new ArrayList<>();
			for (class_3222 player : world.method_18456()) {
				for (class_1542 item : world.method_8390(class_1542.class, player.method_5829().method_1014(32.0D),
						e -> e.method_5805() && e.method_6983().method_31574(VoidItems.VOID_FRAGMENT))) {
					if (!fragments.contains(item)) {
						fragments.add(item);
					}
				}
			}
			// The first ready circle acts and returns, so at most one ritual runs per scan.
			for (class_1542 fragment : fragments) {
				class_2338 centre = fragment.method_24515();
				Circle circle = Circle.scan(world, centre);
				// The key wins: with both offerings present the release is performed.
				if (circle.readyForRelease()) {
					startRelease(world, centre, circle);
					return;
				}
				if (circle.readyForSeal()) {
					seal(server, world, centre, circle);
					return;
				}
			}
		}
	}

	/** Final 1 — Selamento: the offerings are consumed and the passage closes for good. */
	private static void seal(MinecraftServer server, class_3218 world, class_2338 centre, Circle circle) {
		// Only the matched entities are discarded; surplus candles and items stay in the world.
		circle.fragment.method_31472();
		circle.diamond.method_31472();
		circle.stones.values().forEach(class_1297::method_31472);
		// The ending goes into the overworld's state whichever world held the circle, and closing
		// the passage stops the automatic events in tick.
		class_3218 overworld = server.method_30002();
		VoidEndingState.get(overworld).markSealed();
		VoidPassageState.get(overworld).setPartiallyOpen(false);
		playSound(world, centre, TheVoidSounds.RUMBLE);
	}

	/** Final 2 — Liberação: the seven sins gather on a ring; they fuse when the ceremony ends. */
	private static void startRelease(class_3218 world, class_2338 centre, Circle circle) {
		// The offerings are consumed before spawning, so the next scan cannot match the same
		// circle.
		circle.fragment.method_31472();
		circle.key.method_31472();
		List<SinEntity> sins = new ArrayList<>();
		List<class_1299<? extends SinEntity>> types = sinTypes();
		for (int i = 0; i < types.size(); i++) {
			// Seven types give steps of 2π/7 on a radius-4 ring around the centre of the block.
			double angle = Math.PI * 2.0D * i / types.size();
			double x = centre.method_10263() + 0.5D + Math.cos(angle) * 4.0D;
			double z = centre.method_10260() + 0.5D + Math.sin(angle) * 4.0D;
			SinEntity sin = types.get(i).method_5883(world, class_3730.field_16467);
			if (sin == null) {
				continue;
			}
			// Each sin faces the centre of the ring.
			float yaw = (float) Math.toDegrees(Math.atan2(-(centre.method_10263() + 0.5D - x), centre.method_10260() + 0.5D - z));
			sin.method_5808(x, centre.method_10264(), z, yaw, 0.0F);
			sin.method_5780("thevoid_ritual_sin");
			// Only the sins the world accepted are kept, so a ceremony may hold fewer than seven
			// and still runs.
			if (world.method_8649(sin)) {
				sins.add(sin);
			}
		}
		playSound(world, centre, TheVoidSounds.RUMBLE);
		// tickCeremony runs later in the same tick, so this tick already counts 1 of the 160.
		ceremony = new Ceremony(world, centre, sins);
	}

	private static void tickCeremony(MinecraftServer server) {
		// Pre-decrement: from 160 the count reaches 0 on the 160th call, and the fusion appears
		// then.
		if (ceremony == null || --ceremony.ticksLeft > 0) {
			return;
		}
		Ceremony done = ceremony;
		ceremony = null;
		done.sins.forEach(class_1297::method_31472);
		VoidFusionEntity fusion = new VoidFusionEntity(VoidFusionEntity.ENTITY_TYPE, done.world);
		fusion.method_5808(done.centre.method_10263() + 0.5D, done.centre.method_10264(), done.centre.method_10260() + 0.5D, 0.0F, 0.0F);
		fusion.method_5780("thevoid_fusion");
		VoidEndingState ending = VoidEndingState.get(server.method_30002());
		// The fusion's UUID is stored only if the world added it, while corruption starts at the
		// centre regardless.
		if (done.world.method_8649(fusion)) {
			ending.setFusionEntityUuid(fusion.method_5667());
		}
		ending.startCorruption(done.centre);
	}

	/**
	 * Applies the same precedence as tickRituals, release first. A recorded ending changes only
	 * the Ready line; the counts are still reported.
	 */
	public static String describeRitualStatus(class_3218 world, class_2338 pos) {
		Circle circle = Circle.scan(world, pos);
		String ready;
		if (VoidEndingState.get(world.method_8503().method_30002()).getFinalState() != 0) {
			ready = "no (an ending was already reached)";
		} else if (circle.readyForRelease()) {
			ready = "Final 2 — Liberação";
		} else if (circle.readyForSeal()) {
			ready = "Final 1 — Selamento";
		} else {
			ready = "no";
		}
		return "Candles: " + circle.candles + "/" + MIN_CANDLES
				+ "\nVoid Fragment: " + yesNo(circle.fragment != null)
				+ "\nHeart Stones: " + circle.stones.size() + "/7"
				+ "\nDiamond: " + yesNo(circle.diamond != null)
				+ "\nVoid Key: " + yesNo(circle.key != null)
				+ "\nReady: " + ready;
	}

	private static String yesNo(boolean value) {
		return value ? "yes" : "no";
	}

	// ===== Corruption =====

	private static void tickCorruption(class_3218 overworld) {
		VoidEndingState ending = VoidEndingState.get(overworld);
		// Only final state 2 corrupts.
		if (ending.getFinalState() != 2) {
			return;
		}
		ending.addCorruptionTicks(1);
		int percent = ending.getCorruptionPercent();
		// Floors the percent to a multiple of 25, for example 60 becomes 50. Each milestone above
		// the last acts once; a jump from 20 to 55 runs only 50, whose disc contains the one for
		// 25.
		int milestone = percent / 25 * 25;
		if (milestone > ending.getLastMilestone()) {
			if (ending.hasAnchor()) {
				corruptTerrain(overworld, ending.getAnchor(), milestone);
			}
			ending.setLastMilestone(milestone);
		}
		// The 100 milestone is processed above before completion is recorded.
		if (percent >= 100) {
			ending.completeCorruption();
		}
	}

	/** Blackens the top block of every column within the milestone's radius; never reverted. */
	private static void corruptTerrain(class_3218 world, class_2338 anchor, int milestone) {
		// Radius grows 12, 24, 36 and 48 for 25, 50, 75 and 100; only columns with dx² + dz² ≤
		// radius² inside the disc are changed.
		int radius = milestone * 48 / 100;
		class_2680 corrupted = class_2246.field_23869.method_9564();
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				if (dx * dx + dz * dz > radius * radius) {
					continue;
				}
				int x = anchor.method_10263() + dx;
				int z = anchor.method_10260() + dz;
				// One below the heightmap value is the column's highest block; air there is
				// skipped.
				class_2338 top = new class_2338(x, world.method_8624(class_2902.class_2903.field_13203, x, z) - 1, z);
				if (!world.method_8320(top).method_26215()) {
					world.method_8501(top, corrupted);
				}
			}
		}
	}

	// ===== Shared helpers =====

	private static List<class_3222> survivalPlayers(class_3218 world) {
		// Keeps players that pass the liveness check and neither of the two mode checks;
		// tickChases ends a chase on the same checks.
		List<class_3222> survivors = new ArrayList<>();
		for (class_3222 player : world.method_18456()) {
			if (player.method_5805() && !player.method_7337() && !player.method_7325()) {
				survivors.add(player);
			}
		}
		return survivors;
	}

	/**
	 * Listed in SinKind's order, so the ritual ring places the sins in that order.
	 */
	private static List<class_1299<? extends SinEntity>> sinTypes() {
		return List.of(WrathEntity.ENTITY_TYPE, SinEntities.PRIDE, SinEntities.GREED, SinEntities.ENVY,
				SinEntities.GLUTTONY, SinEntities.SLOTH, SinEntities.LUST);
	}

	private static class_1299<? extends SinEntity> randomSinType(class_5819 random) {
		List<class_1299<? extends SinEntity>> types = sinTypes();
		// Each of the seven types is equally likely.
		return types.get(random.method_43048(types.size()));
	}

	/** Spawns a sin standing on the surface at x, z; null when it could not be added. */
	private static SinEntity spawnSin(class_3218 world, class_1299<? extends SinEntity> type, double x, double z) {
		SinEntity sin = type.method_5883(world, class_3730.field_16467);
		if (sin == null) {
			return null;
		}
		// The heightmap is read at the block column under the floored x and z, so the sin stands
		// on top of the surface there.
		int y = world.method_8624(class_2902.class_2903.field_13203, (int) Math.floor(x), (int) Math.floor(z));
		sin.method_5808(x, y, z, world.method_8409().method_43057() * 360.0F, 0.0F);
		return world.method_8649(sin) ? sin : null;
	}

	private static class_3414 presenceSound(SinEntity sin) {
		// The switch covers every SinKind constant with no default, so a new constant without a
		// case fails to compile.
		return switch (sin.getKind()) {
			case WRATH -> TheVoidSounds.WRATH_PRESENCE;
			case PRIDE -> TheVoidSounds.PRIDE_PRESENCE;
			case GREED -> TheVoidSounds.GREED_PRESENCE;
			case ENVY -> TheVoidSounds.ENVY_PRESENCE;
			case GLUTTONY -> TheVoidSounds.GLUTTONY_PRESENCE;
			case SLOTH -> TheVoidSounds.SLOTH_PRESENCE;
			case LUST -> TheVoidSounds.LUST_PRESENCE;
		};
	}

	private static void playSound(class_3218 world, class_2338 pos, class_3414 sound) {
		// No source player is passed; volume and pitch are both 1.
		world.method_8396(null, pos, sound, class_3419.field_15251, 1.0F, 1.0F);
	}
}
