// Stand-in for Fabric Loader's launcher: reads fabric.mod.json, sets up the mod's mixins and starts the game side for one player.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Usage: {@code standin.Launcher [--server] [--world DIR] [--seed N]}, then game lines on stdin.
 * The host side only: the game itself is driven by {@link Game}, defined by the transforming
 * loader (client) so the mod's mixins apply to what it touches.
 */
public final class Launcher {

    /** The stand-in world's fixed seed unless --seed says otherwise. */
    static final long DEFAULT_SEED = 20240601L;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        boolean server = false;
        Path world = Path.of("run", "world");
        long seed = DEFAULT_SEED;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--server" -> server = true;
                case "--world" -> world = Path.of(args[++i]);
                case "--seed" -> seed = Long.parseLong(args[++i]);
                default -> throw new IllegalArgumentException("unknown option: " + args[i]
                        + " (use --server, --world DIR, --seed N)");
            }
        }

        ClassLoader host = Launcher.class.getClassLoader();
        JsonObject mod;
        try (InputStream in = host.getResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("fabric.mod.json is not on the class path");
            }
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<String> mainEntrypoints = entrypoints(mod, "main");
        List<String> clientEntrypoints = server ? List.of() : entrypoints(mod, "client");

        // A dedicated server runs the game on the plain class path: no mixins, no client code.
        ClassLoader gameLoader = host;
        if (!server) {
            setUpMixins(mixinConfigs(mod));
            gameLoader = new TransformingClassLoader(host);
            MixinServiceStandin.setGameLoader(gameLoader);
        }
        Thread.currentThread().setContextClassLoader(gameLoader);

        // Everything the driver touches is defined by the game loader; only JDK types cross over.
        Class<?> game = Class.forName("standin.Game", true, gameLoader);
        Method run = game.getMethod("run", Path.class, long.class, boolean.class, List.class, List.class);
        try {
            run.invoke(null, world, seed, !server, mainEntrypoints, clientEntrypoints);
        } catch (InvocationTargetException e) {
            // Report the game's own failure, not the reflective wrapper.
            throw e.getCause() instanceof Exception ex ? ex : new RuntimeException(e.getCause());
        }
    }

    /** Entrypoint class names of one kind; each entry is a string or an object with "value". */
    private static List<String> entrypoints(JsonObject mod, String kind) {
        List<String> names = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all != null && all.has(kind)) {
            for (JsonElement e : all.getAsJsonArray(kind)) {
                names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
            }
        }
        return names;
    }

    /** Mixin configs a client applies: plain strings, or objects whose environment is not "server". */
    private static List<String> mixinConfigs(JsonObject mod) {
        List<String> configs = new ArrayList<>();
        if (mod.has("mixins")) {
            for (JsonElement e : mod.getAsJsonArray("mixins")) {
                if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    String env = o.has("environment") ? o.get("environment").getAsString() : "*";
                    if (!env.equals("server")) {
                        configs.add(o.get("config").getAsString());
                    }
                } else {
                    configs.add(e.getAsString());
                }
            }
        }
        return configs;
    }

    private static void setUpMixins(List<String> configs) throws Exception {
        MixinBootstrap.init();
        for (String config : configs) {
            Mixins.addConfiguration(config);
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // gotoPhase is package-private, so it is reached by reflection: INIT, then DEFAULT.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }
}
