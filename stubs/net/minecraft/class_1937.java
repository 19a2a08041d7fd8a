// Stand-in for Minecraft's World (class_1937): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * A flat overworld: bedrock at y -64, stone from -63 to 64, air above, height 384, sea level 63.
 * Changed blocks, block entities, entities and the time live in a shared store, so a client view
 * (see the protected copy constructor) sees exactly what the server world holds.
 */
public class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));

    static final int BOTTOM_Y = -64;
    static final int HEIGHT = 384;
    static final int STONE_TOP = 64;
    static final int SEA_LEVEL = 63;

    /** What a server world and its client views share. */
    static final class Store {
        final Map<class_2338, class_2680> blocks = new HashMap<>();
        // Highest changed y per column (x, z packed), where the heightmap scan starts.
        final Map<Long, Integer> columnTop = new HashMap<>();
        final Map<class_2338, class_2586> blockEntities = new HashMap<>();
        final List<class_1297> entities = new ArrayList<>();
        long time;
        long timeOfDay;
    }

    /** isClient. */
    public final boolean field_9236;
    /** random. */
    public final class_5819 field_9229;
    final Store store;

    /** A new (server) world with its own empty store. */
    protected class_1937(long seed) {
        this.field_9236 = false;
        this.field_9229 = class_5819.method_43049(seed);
        this.store = new Store();
    }

    /** A client view of {@code shared}: the same blocks, entities and time, with field_9236 = true. */
    protected class_1937(class_1937 shared) {
        this.field_9236 = true;
        this.field_9229 = class_5819.method_43047();
        this.store = shared.store;
    }

    /** getRegistryKey(): the overworld is the only world. */
    public class_5321<class_1937> method_27983() {
        return field_25179;
    }

    /** getServer(): none for a plain world. */
    public MinecraftServer method_8503() {
        return null;
    }

    /** getRandom(). */
    public class_5819 method_8409() {
        return field_9229;
    }

    /** getTime(). */
    public long method_8510() {
        return store.time;
    }

    /** getTimeOfDay(). */
    public long method_8532() {
        return store.timeOfDay;
    }

    // ----- blocks -----

    /** getBottomY(). */
    public int method_31607() {
        return BOTTOM_Y;
    }

    /** getDimension(). */
    public class_2874 method_8597() {
        return new class_2874(BOTTOM_Y, HEIGHT);
    }

    /** getSeaLevel(). */
    public int method_8615() {
        return SEA_LEVEL;
    }

    /** getChunk(chunkX, chunkZ): the flat world is always "generated". */
    public class_2818 method_8497(int chunkX, int chunkZ) {
        return new class_2818(chunkX, chunkZ);
    }

    private static boolean inHeight(int y) {
        return y >= BOTTOM_Y && y < BOTTOM_Y + HEIGHT;
    }

    /** The block the flat generator puts at a height. */
    private static class_2680 generated(int y) {
        if (y == BOTTOM_Y) {
            return class_2246.field_9987.method_9564();
        }
        return y > BOTTOM_Y && y <= STONE_TOP ? class_2246.field_10340.method_9564() : class_2246.field_10124.method_9564();
    }

    /** getBlockState(pos). */
    public class_2680 method_8320(class_2338 pos) {
        if (!inHeight(pos.method_10264())) {
            return class_2246.field_10124.method_9564();
        }
        class_2680 changed = store.blocks.get(pos);
        return changed != null ? changed : generated(pos.method_10264());
    }

    /** setBlockState(pos, state). */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /** setBlockState(pos, state, flags): stores the block and replaces its block entity. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (!inHeight(pos.method_10264())) {
            return false;
        }
        class_2338 key = pos.method_10062();
        store.blocks.put(key, state);
        store.columnTop.merge(column(key.method_10263(), key.method_10260()), key.method_10264(), Math::max);
        store.blockEntities.remove(key);
        if (state.method_26204().blockEntityFactory != null) {
            store.blockEntities.put(key, state.method_26204().blockEntityFactory.apply(key, state));
        }
        return true;
    }

    /** getBlockEntity(pos), or null. */
    public class_2586 method_8321(class_2338 pos) {
        return store.blockEntities.get(pos);
    }

    /** updateListeners(pos, oldState, newState, flags): nothing listens in the stand-in. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    private static long column(int x, int z) {
        return ((long) x << 32) ^ (z & 0xFFFFFFFFL);
    }

    /**
     * getTopY(type, x, z): one above the highest block that blocks motion or holds a fluid. No
     * leaves stand in here, so both heightmap types count the same blocks.
     */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        int start = Math.max(STONE_TOP, store.columnTop.getOrDefault(column(x, z), STONE_TOP));
        for (int y = start; y >= BOTTOM_Y; y--) {
            class_2680 state = method_8320(new class_2338(x, y, z));
            if (state.method_51366() || !state.method_26227().method_15769()) {
                return y + 1;
            }
        }
        return BOTTOM_Y;
    }

    /**
     * raycast(context): walks the blocks the segment crosses and stops at the first non-air block
     * (fluids are passed: the only ray kind the mod casts), reporting the face it entered through.
     */
    public class_3965 method_17742(class_3959 ctx) {
        class_243 s = ctx.start;
        class_243 d = ctx.end.method_1020(s);
        int bx = (int) Math.floor(s.field_1352);
        int by = (int) Math.floor(s.field_1351);
        int bz = (int) Math.floor(s.field_1350);
        int stepX = (int) Math.signum(d.field_1352);
        int stepY = (int) Math.signum(d.field_1351);
        int stepZ = (int) Math.signum(d.field_1350);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(d.field_1352);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(d.field_1351);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(d.field_1350);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : (stepX > 0 ? bx + 1 - s.field_1352 : s.field_1352 - bx) * tDeltaX;
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : (stepY > 0 ? by + 1 - s.field_1351 : s.field_1351 - by) * tDeltaY;
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : (stepZ > 0 ? bz + 1 - s.field_1350 : s.field_1350 - bz) * tDeltaZ;
        class_2350 side = class_2350.field_11036;
        double t = 0.0;
        while (t <= 1.0) {
            class_2338 pos = new class_2338(bx, by, bz);
            if (stopsRay(method_8320(pos), ctx)) {
                return new class_3965(s.method_1019(d.method_1021(t)), side, pos, false);
            }
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                t = tMaxX;
                tMaxX += tDeltaX;
                bx += stepX;
                side = stepX > 0 ? class_2350.field_11039 : class_2350.field_11034;
            } else if (tMaxY <= tMaxZ) {
                t = tMaxY;
                tMaxY += tDeltaY;
                by += stepY;
                side = stepY > 0 ? class_2350.field_11033 : class_2350.field_11036;
            } else {
                t = tMaxZ;
                tMaxZ += tDeltaZ;
                bz += stepZ;
                side = stepZ > 0 ? class_2350.field_11043 : class_2350.field_11035;
            }
        }
        return new class_3965(ctx.end, side, class_2338.method_49638(ctx.end), true);
    }

    private static boolean stopsRay(class_2680 state, class_3959 ctx) {
        // Water and lava have no outline; a waterlogged stair still has one.
        return !state.method_26215()
                && (state.method_26227().method_15769() || state.method_26204().kind == class_2248.Kind.COLLIDES);
    }

    // ----- entities -----

    /** spawnEntity(entity): adds it to the world's entity list. */
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || store.entities.contains(entity)) {
            return false;
        }
        store.entities.add(entity);
        return true;
    }

    /** iterateEntities(): a snapshot of the entities present (not removed). */
    public Iterable<class_1297> method_27909() {
        List<class_1297> present = new ArrayList<>();
        for (class_1297 e : store.entities) {
            if (!e.method_31481()) {
                present.add(e);
            }
        }
        return present;
    }

    /** getEntitiesByClass(class, box, predicate). */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : method_27909()) {
            if (type.isInstance(e) && e.method_5829().method_994(box)) {
                T t = type.cast(e);
                if (predicate.test(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** getOtherEntities(except, box, predicate). */
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : method_27909()) {
            if (e != except && e.method_5829().method_994(box) && predicate.test(e)) {
                out.add(e);
            }
        }
        return out;
    }

    /** getPlayers(). */
    public List<? extends class_1657> method_18456() {
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : method_27909()) {
            if (e instanceof class_1657 p) {
                out.add(p);
            }
        }
        return out;
    }

    /** getClosestPlayer(x, y, z, maxDistance, predicate): a negative distance means no limit. */
    public class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate) {
        class_1657 best = null;
        double bestSq = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            if (predicate != null && !predicate.test(p)) {
                continue;
            }
            double sq = p.method_5649(x, y, z);
            if ((maxDistance < 0 || sq < maxDistance * maxDistance) && sq < bestSq) {
                best = p;
                bestSq = sq;
            }
        }
        return best;
    }

    // ----- sounds and particles -----

    /** playSound(except, pos, sound, category, volume, pitch): printed at the block centre. */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    /** playSound(except, x, y, z, sound, category, volume, pitch): printed. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println(String.format(Locale.ROOT, "[sound] %s at %.1f %.1f %.1f", sound, x, y, z));
    }

    /** addParticle(...): a server world shows no particles; a client view may override this. */
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
    }
}
