package com.caldedex.thevoid;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starts the stand-in launcher as a child process, the way a user starts the mod, and feeds it lines. */
final class Launch {

    /** Eight candles around the block the player starts on (0 65 0). */
    static final String[] CANDLES = candles(0, 0);
    static final String[] STONES = {"drop wrath_stone", "drop pride_stone", "drop greed_stone", "drop envy_stone",
        "drop gluttony_stone", "drop sloth_stone", "drop lust_stone"};

    private Launch() {
    }

    /** Eight candles on the ground around the block x 65 z. */
    static String[] candles(int x, int z) {
        int[][] at = {{3, 0}, {-3, 0}, {0, 3}, {0, -3}, {2, 2}, {-2, 2}, {2, -2}, {-2, -2}};
        String[] lines = new String[at.length];
        for (int i = 0; i < at.length; i++) {
            lines[i] = "setblock " + (x + at[i][0]) + " 65 " + (z + at[i][1]) + " candle";
        }
        return lines;
    }

    /** The whole output of a client run; each element of lines is a String or a String[]. */
    static String run(Path world, Object... lines) throws Exception {
        return start(world, false, lines);
    }

    /** The output split at each echoed input line: [0] is the start, [i] belongs to the i-th line. */
    static String[] steps(Path world, Object... lines) throws Exception {
        return run(world, lines).split("\n(?=> )");
    }

    /** A dedicated server run, listing every class the JVM loads. */
    static String server(Path world, Object... lines) throws Exception {
        return start(world, true, lines);
    }

    private static String start(Path world, boolean server, Object... lines) throws Exception {
        List<String> input = new ArrayList<>();
        for (Object line : lines) {
            input.addAll(line instanceof String[] many ? List.of(many) : List.of((String) line));
        }
        Path in = Files.createTempFile("launch", ".in");
        Path out = Files.createTempFile("launch", ".out");
        Files.write(in, input);
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        cmd.addAll(List.of("-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
            "standin.Launcher", "--world", world.toString()));
        if (server) {
            cmd.addAll(1, List.of("-verbose:class"));
            cmd.add("--server");
        }
        Process p = new ProcessBuilder(cmd).redirectInput(in.toFile()).redirectErrorStream(true)
            .redirectOutput(out.toFile()).start();
        boolean done = p.waitFor(120, TimeUnit.SECONDS);
        if (!done) {
            p.destroyForcibly();
        }
        String text = Files.readString(out, StandardCharsets.UTF_8);
        Files.delete(in);
        Files.delete(out);
        assertTrue(done, "the launcher did not end:\n" + text);
        return text;
    }

    /** The saved data of one state, as the stand-in writes it to world/data/ID.json. */
    static JsonObject state(Path world, String id) throws Exception {
        String json = Files.readString(world.resolve("data").resolve(id + ".json"));
        return new Gson().fromJson(json, JsonObject.class).getAsJsonObject("data");
    }

    static int integer(JsonObject data, String key) {
        return data.getAsJsonObject(key).get("value").getAsInt();
    }

    static void writeState(Path world, String id, JsonObject data) throws Exception {
        JsonObject file = new JsonObject();
        file.add("data", data);
        Files.createDirectories(world.resolve("data"));
        Files.writeString(world.resolve("data").resolve(id + ".json"), new Gson().toJson(file));
    }
}
