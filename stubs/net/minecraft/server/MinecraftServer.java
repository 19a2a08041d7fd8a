// Stand-in for Minecraft's MinecraftServer: plain working behaviour for the mod's code, not the game.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1934;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

/** The integrated server: one overworld and its players. */
public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();

    /** Builds the flat overworld for {@code worldDir} (states under {@code worldDir/data}). */
    public MinecraftServer(Path worldDir, long seed) {
        this.overworld = new class_3218(this, worldDir, seed);
    }

    /** getOverworld(). */
    public class_3218 method_30002() {
        return overworld;
    }

    /** getWorlds(). */
    public Iterable<class_3218> method_3738() {
        return List.of(overworld);
    }

    /** getPlayerManager(). */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** Launcher: one server tick (world time, then every entity). END_SERVER_TICK is the launcher's. */
    public void tick() {
        overworld.tickWorld();
    }

    /** Launcher: writes every persistent state of every world to its data folder. */
    public void saveAll() {
        overworld.method_17983().method_17916();
    }

    /**
     * Launcher: a player joins — created at the world spawn in survival, with its connection,
     * added to the player manager and the overworld. The JOIN event is the launcher's to fire
     * (with {@code player.field_13987} as the handler).
     */
    public class_3222 addPlayer(String name) {
        class_3222 player = new class_3222(this, overworld, name);
        player.field_13987 = new class_3244(this, player);
        player.method_7336(class_1934.field_9215);
        var spawn = overworld.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0.0F, 0.0F);
        playerManager.add(player);
        overworld.method_8649(player);
        return player;
    }
}
