// Stand-in for Minecraft's ServerWorld (class_3218): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** The server's overworld: a seed, a spawn point, persistent states and the entity tick. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final long seed;
    private final class_26 persistentStates;

    /** The overworld of {@code server}, with its states kept under {@code <worldDir>/data}. */
    public class_3218(MinecraftServer server, Path worldDir, long seed) {
        super(seed);
        this.server = server;
        this.seed = seed;
        this.persistentStates = new class_26(worldDir.resolve("data"));
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    /** getSeed(). */
    public long method_8412() {
        return seed;
    }

    /** getSpawnPos(). */
    public class_2338 method_43126() {
        return new class_2338(0, STONE_TOP + 1, 0);
    }

    /** getPersistentStateManager(). */
    public class_26 method_17983() {
        return persistentStates;
    }

    /** getEntity(uuid), or null. */
    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : method_27909()) {
            if (e.method_5667().equals(uuid)) {
                return e;
            }
        }
        return null;
    }

    /** getPlayers(). */
    @Override
    public List<class_3222> method_18456() {
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : method_27909()) {
            if (e instanceof class_3222 p) {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * One server tick of this world (stand-in glue, called by MinecraftServer.tick): time advances,
     * every entity present ticks (over a copy of the list), and discarded entities are dropped.
     */
    public void tickWorld() {
        store.time++;
        store.timeOfDay++;
        for (class_1297 e : new ArrayList<>(store.entities)) {
            if (!e.method_31481()) {
                e.method_5773();
            }
        }
        store.entities.removeIf(class_1297::method_31481);
    }
}
