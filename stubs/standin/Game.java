// Stand-in for the game's main loop (Fabric Loader + integrated server for one player): game-side driver the launcher calls through the game loader.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Runs the game for one player "Player": entrypoints, commands, the server, the join, then the
 * input lines. Defined by the game loader (client) so that everything it touches is too; the
 * client part lives in {@link ClientGame}, which a {@code --server} run never loads.
 */
public final class Game {

    /**
     * Used only in the message that stop prints. Saving itself goes through the server, which was
     * built for this same folder.
     */
    private final Path worldDir;
    private final MinecraftServer server;
    private final class_3222 player;
    /**
     * Every slash command entered on input runs with this source. It is built once, in the
     * constructor, from the one player.
     */
    private final class_2168 source;
    private final CommandDispatcher<class_2168> dispatcher;
    /**
     * Null on a run without the client. handle and tick check for this before they use it.
     */
    private final ClientGame client;

    private Game(Path worldDir, MinecraftServer server, class_3222 player,
            CommandDispatcher<class_2168> dispatcher, ClientGame client) {
        this.worldDir = worldDir;
        this.server = server;
        this.player = player;
        this.source = new class_2168(player, 4);
        this.dispatcher = dispatcher;
        this.client = client;
    }

    /** Called reflectively by {@link Launcher}; only JDK types cross the loader boundary. */
    public static void run(Path worldDir, long seed, boolean withClient, List<String> mainEntrypoints,
            List<String> clientEntrypoints) throws Exception {
        // Vanilla items and blocks register first, as in the game (their holder classes load here).
        Objects.requireNonNull(class_1802.field_8162);
        Objects.requireNonNull(class_2246.field_10124);
        // Main entrypoints run in list order. An exception from any of them leaves run before
        // commands, the server or the player exist.
        for (String name : mainEntrypoints) {
            ((ModInitializer) instantiate(name)).onInitialize();
        }
        // Client entrypoints come only after every main entrypoint has finished, so they can rely
        // on what the main ones registered.
        if (withClient) {
            ClientGame.initialize(clientEntrypoints);
        }
        // The tab's contents are collected once, as the game does when it builds its item groups.
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        // All listeners for the ingredients tab add to this one entries object. Its display stacks
        // are read only after the invoker returns, so the printed ids follow the order
        // getDisplayStacks gives.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).invoker().modifyEntries(entries);
        StringBuilder tab = new StringBuilder("[creative tab]");
        for (class_1799 stack : entries.getDisplayStacks()) {
            tab.append(' ').append(class_7923.field_41178.method_10221(stack.method_7909()));
        }
        System.out.println(tab);

        // Commands are registered before the server is created, so a registration callback cannot
        // reach the server or the player.
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        // The environment constant passed depends on whether this run has a client.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(),
                withClient ? class_2170.class_5364.field_25421 : class_2170.class_5364.field_25420);

        MinecraftServer server = new MinecraftServer(worldDir, seed);
        // SERVER_STARTED fires before addPlayer, so its listeners see the server with no player in
        // its player manager yet.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        System.out.println("[launcher] server started, world " + worldDir + ", seed " + seed);

        class_3222 player = server.addPlayer("Player");
        // attach must come before JOIN. It sets the server-to-client delivery hook, so a payload
        // sent by a JOIN listener reaches the client's receivers only because the hook is set
        // first.
        ClientGame client = withClient ? ClientGame.attach(server, player) : null;
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, new PacketSender() {
        }, server);

        Game game = new Game(worldDir, server, player, dispatcher, client);
        // A JOIN listener can take the player out of the player manager. A null lookup by the
        // player's id is how that shows here.
        if (server.method_3760().method_14602(player.method_5667()) == null) {
            // Refused at the door (the world is lost): nothing to play, save and end.
            game.stop();
            return;
        }
        // Returns only after stop or end of input, and both of those save the world.
        game.readInput();
    }

    /** An entrypoint instance from a class name, defined by the same loader as the game. */
    static Object instantiate(String className) throws Exception {
        Class<?> type = Class.forName(className, true, Game.class.getClassLoader());
        return type.getDeclaredConstructor().newInstance();
    }

    private void readInput() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed, so comment
            // lines in a script do not show in the output.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // stop is echoed, then ends the loop. The save happens in stop() below, which end of
            // input reaches too.
            if (line.equals("stop")) {
                break;
            }
            try {
                handle(line);
            } catch (UsageException | NumberFormatException e) {
                System.out.println("[error] " + e.getMessage());
            } catch (RuntimeException e) {
                // A failure inside the game is reported and the session goes on, as a person would see it.
                System.out.println("[error] " + e);
                e.printStackTrace();
            }
        }
        stop();
    }

    private void handle(String line) {
        // The line was trimmed, so w[0] is never empty. For example, "tick 20" gives {"tick",
        // "20"}.
        String[] w = line.split("\\s+");
        if (line.startsWith("/")) {
            // Everything after the slash, spaces included, goes to the dispatcher as one input.
            command(line.substring(1));
            return;
        }
        switch (w[0]) {
            // "tick" alone runs one tick. A count of 0 or less runs none, and a count that is not
            // a number ends in the NumberFormatException handler.
            case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "frame" -> {
                if (client == null) {
                    System.out.println("[error] no client on a dedicated server");
                } else {
                    client.frame();
                }
            }
            case "gamemode" -> gamemode(w);
            case "tp" -> {
                // Extra words after the three coordinates are ignored. The player's current yaw
                // and pitch are passed back unchanged.
                need(w, 4, "tp X Y Z");
                player.method_5808(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                        player.method_36454(), player.method_36455());
                System.out.println("[tp] Player at " + xyz(player.method_23317(), player.method_23318(), player.method_23321()));
            }
            case "look" -> {
                need(w, 3, "look YAW PITCH");
                player.method_36456(Float.parseFloat(w[1]));
                player.method_36457(Float.parseFloat(w[2]));
                player.method_5847(Float.parseFloat(w[1]));
                System.out.println("[look] yaw=" + w[1] + " pitch=" + w[2]);
            }
            case "use" -> {
                need(w, 2, "use ITEM");
                // item returns null after printing its own error, and use then does nothing.
                use(item(w[1]));
            }
            case "drop" -> {
                need(w, 2, "drop ITEM [COUNT]");
                // The count defaults to 1. It is parsed after the item lookup, so an unknown item
                // prints its error before any bad count is parsed.
                drop(item(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1);
            }
            case "setblock" -> setblock(w);
            case "inv" -> inventory();
            default -> System.out.println("[error] unknown: " + line);
        }
    }

    private void command(String input) {
        try {
            // Unknown commands and bad arguments come back as CommandSyntaxException and print
            // only the message. Runtime failures inside a command body go on to readInput's
            // handlers.
            dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            System.out.println("[error] " + e.getMessage());
        }
    }

    /** N server ticks (entities, then END_SERVER_TICK), each followed by a client tick. */
    private void tick(int count) {
        // Each round runs in a fixed order: the server tick, then the END_SERVER_TICK listeners,
        // then the client tick if there is a client.
        for (int i = 0; i < count; i++) {
            server.tick();
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            if (client != null) {
                client.tick();
            }
        }
    }

    private void gamemode(String[] w) {
        // The name is lowercased before the lookup, so "gamemode CREATIVE" asks for "creative". A
        // missing or unknown name gives null and the usage line.
        class_1934 mode = w.length > 1 ? class_1934.method_8378(w[1].toLowerCase(Locale.ROOT), null) : null;
        if (mode == null) {
            System.out.println("[error] gamemode survival|creative|spectator");
            return;
        }
        player.method_7336(mode);
        System.out.println("[gamemode] Player: " + mode.method_8381());
    }

    /** One ITEM in the main hand, then used as a right click in the air/at what the player looks at. */
    private void use(class_1792 item) {
        if (item == null) {
            return;
        }
        // The main hand is set to a fresh one-item stack before the item's use method runs, so use
        // sees the item as held.
        player.method_6122(class_1268.field_5808, new class_1799(item));
        class_1269 result = item.method_7836(player.method_51469(), player, class_1268.field_5808);
        System.out.println("[use] " + class_7923.field_41178.method_10221(item) + " -> " + result);
    }

    private void drop(class_1792 item, int count) {
        if (item == null) {
            return;
        }
        class_3218 world = player.method_51469();
        // The item entity appears at the player's current position with the whole count in one
        // stack. For example, "drop stone 64" makes one entity holding 64.
        class_1542 entity = new class_1542(world, player.method_23317(), player.method_23318(), player.method_23321(),
                new class_1799(item, count));
        world.method_8649(entity);
        System.out.println("[drop] " + count + " " + class_7923.field_41178.method_10221(item) + " at "
                + xyz(player.method_23317(), player.method_23318(), player.method_23321()));
    }

    private void setblock(String[] w) {
        need(w, 5, "setblock X Y Z BLOCK");
        // The block is looked up before the coordinates are parsed. An unknown block returns
        // before any number is read.
        class_2248 block = lookup(class_7923.field_41175, w[4], "block");
        if (block == null) {
            return;
        }
        class_2338 pos = new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
        player.method_51469().method_8501(pos, block.method_9564());
        System.out.println("[setblock] " + w[1] + " " + w[2] + " " + w[3] + " " + class_7923.field_41175.method_10221(block));
    }

    private void inventory() {
        class_1661 inv = player.method_31548();
        int shown = 0;
        // Only non-empty slots are printed. The off hand is checked on its own below, and shown
        // counts both.
        for (int slot = 0; slot < inv.method_5439(); slot++) {
            class_1799 stack = inv.method_5438(slot);
            if (!stack.method_7960()) {
                System.out.println("[inv] slot " + slot + ": " + describe(stack));
                shown++;
            }
        }
        if (!player.method_6079().method_7960()) {
            System.out.println("[inv] off hand: " + describe(player.method_6079()));
            shown++;
        }
        // "empty" prints only when no slot and no off hand held anything.
        if (shown == 0) {
            System.out.println("[inv] empty");
        }
    }

    private static String describe(class_1799 stack) {
        // Prints the count and then the registry id, for example "3 minecraft:stone".
        return stack.method_7947() + " " + class_7923.field_41178.method_10221(stack.method_7909());
    }

    private class_1792 item(String name) {
        return lookup(class_7923.field_41178, name, "item");
    }

    /** A registry entry by id; a bare name is tried as thevoid: first, then minecraft:. */
    private static <T> T lookup(class_2378<T> registry, String name, String what) {
        // A bare "stone" tries thevoid:stone, then minecraft:stone, and the first id found wins.
        // "minecraft:dirt" contains a colon and is tried only as written.
        String[] ids = name.contains(":") ? new String[] {name} : new String[] {"thevoid:" + name, "minecraft:" + name};
        for (String id : ids) {
            T value = registry.method_10223(class_2960.method_60654(id));
            if (value != null) {
                return value;
            }
        }
        // The error is printed here once. Callers only check for null and return.
        System.out.println("[error] unknown " + what + ": " + name);
        return null;
    }

    private void stop() {
        // Reached on stop, at end of input, and when the joining player was taken out.
        server.saveAll();
        System.out.println("[launcher] saved the world to " + worldDir + ", stopped");
    }

    /** A line with too few words: reported with its usage, not as a failure of the game. */
    private static final class UsageException extends RuntimeException {
        UsageException(String usage) {
            // readInput prints the message, so "tp 1 2" shows "[error] usage: tp X Y Z".
            super("usage: " + usage);
        }
    }

    private static void need(String[] words, int count, String usage) {
        // The count includes the command word. "tp 1 2" has 3 words, fewer than the 4 that tp
        // needs.
        if (words.length < count) {
            throw new UsageException(usage);
        }
    }

    static String xyz(double x, double y, double z) {
        // Locale.ROOT keeps the decimal point a dot whatever the default locale is. For example,
        // 0.5, 64, 0.5 prints "0.5 64.0 0.5". ClientGame uses this too.
        return String.format(Locale.ROOT, "%.1f %.1f %.1f", x, y, z);
    }
}
