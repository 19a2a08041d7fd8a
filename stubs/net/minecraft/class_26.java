// Stand-in for Minecraft's PersistentStateManager (class_26): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The states of one world, kept by id. A state is read from {@code <dir>/<id>.json} on its first
 * request if that file exists, and every state is written back there by {@link #method_17916()}.
 */
public class class_26 {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final class_7225.class_7874 REGISTRIES = new class_7225.class_7874() {
    };

    private final Path dataDir;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** getOrCreate(type, id). */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            Path file = dataDir.resolve(id + ".json");
            if (Files.isRegularFile(file)) {
                try {
                    JsonObject json = GSON.fromJson(Files.readString(file, StandardCharsets.UTF_8), JsonObject.class);
                    state = type.reader.read(class_2487.fromJson(json.getAsJsonObject("data")), REGISTRIES);
                } catch (IOException e) {
                    throw new UncheckedIOException("Could not read " + file, e);
                }
            } else {
                state = type.constructor.get();
            }
            loaded.put(id, state);
        }
        return (T) state;
    }

    /** save(): writes every state with its own writeNbt. */
    public void method_17916() {
        try {
            Files.createDirectories(dataDir);
            for (Map.Entry<String, class_18> e : loaded.entrySet()) {
                JsonObject json = new JsonObject();
                json.add("data", e.getValue().method_75(new class_2487(), REGISTRIES).toJson());
                Files.writeString(dataDir.resolve(e.getKey() + ".json"), GSON.toJson(json), StandardCharsets.UTF_8);
                e.getValue().method_78(false);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save states to " + dataDir, e);
        }
    }
}
