/*
 * Tests each feature of the mod by running scripted steps through Launch and asserting on the text
 * log it returns, which holds chat, packets, sounds, render and draw lines, feedback, inventory
 * and camera, sky and fog lines. Launch.run returns the whole log. Launch.steps splits it so that
 * s[0] holds what happened before the first step and s[i] what step i produced; an array such as
 * CANDLES expands into several steps, so some tests index from the end. Launch.state and
 * Launch.writeState read and seed saved states in the temp directory. Running Launch twice on the
 * same directory restarts the world from those saves.
 */
package com.caldedex.thevoid;

import static com.caldedex.thevoid.Launch.CANDLES;
import static com.caldedex.thevoid.Launch.STONES;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test per job of the mod, each through the stand-in launcher. */
class JobsTest {

    /**
     * A fresh directory per test, so each test starts from a new world unless it launches twice
     * into it.
     */
    @TempDir
    Path dir;

    /**
     * Finds the first "prefix…at x y z" in the text. The \S* lets a partial prefix such as
     * "_presence" match a full id, and the test fails if nothing matches.
     */
    private static double[] xyz(String text, String prefix) {
        Matcher m = Pattern.compile(Pattern.quote(prefix) + "\\S* at (\\S+) (\\S+) (\\S+)").matcher(text);
        assertTrue(m.find(), prefix + " in\n" + text);
        return new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3))};
    }

    @Test
    void job01_startRegistersTheModAndADedicatedServerLoadsNoClientCode() throws Exception {
        // The same command runs once with a client and once on a dedicated server; the server log
        // must show the packet and no client class.
        String client = Launch.run(dir, "/thevoid evento 3");
        assertTrue(client.contains("'thevoid' command registered with children: [evento, final]"), client);
        assertTrue(client.contains("[sound] thevoid:event3_music (client)"), client);
        assertTrue(client.contains("[creative tab] thevoid:void_fragment thevoid:void_compass thevoid:void_key"), client);
        assertFalse(client.contains("Exception"), client);

        String server = Launch.server(dir.resolve("server"), "/thevoid evento 3");
        assertTrue(server.contains("[packet] thevoid:event3_trigger -> Player"), server);
        assertFalse(server.contains("com.caldedex.thevoid.client."), "client class loaded on a dedicated server");
        assertFalse(server.contains("net.minecraft.class_310 "), "MinecraftClient loaded on a dedicated server");
    }

    @Test
    void job02_serverStartBuildsTheRuinTheTowerAndRegistersSevenCaches() throws Exception {
        String out = Launch.run(dir);
        assertTrue(out.contains("main ruin generated at 12 65 12"), out);
        // split with limit -1 keeps trailing empty pieces, so pieces minus one is the exact number
        // of occurrences.
        assertEquals(1, out.split("Compass Tower generated", -1).length - 1, out);
        JsonObject stones = Launch.state(dir, "thevoid_stone_locations");
        assertEquals(7, Launch.integer(stones, "Count"));
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 7; i++) {
            ids.add(stones.getAsJsonObject("Stone" + i).get("value").getAsString());
        }
        assertEquals(Set.of("wrath", "pride", "greed", "envy", "gluttony", "sloth", "lust"), ids);
    }

    @Test
    void job03_joinGreetsThePlayerAndResendsTheCommandTreeAfter40Ticks() throws Exception {
        // The join greeting is nine chat lines. The command tree is resent on the 40th tick after
        // joining, not the 39th.
        String[] s = Launch.steps(dir, "tick 39", "tick 1");
        assertEquals(9, s[0].split("\\[chat\\] <Player> ", -1).length - 1, s[0]);
        assertTrue(s[0].contains("Void Key recipe: 6 Void Fragments + 1 Diamond in the center."), s[0]);
        assertFalse(s[1].contains("[packet] minecraft:commands"), s[1]);
        assertTrue(s[2].contains("[packet] minecraft:commands -> Player"), s[2]);
    }

    @Test
    void job04_voidresetSilencesTheVoidAndDropsTheRunningChase() throws Exception {
        // The second /thevoid evento 3 would be refused while the first chase runs, so the shock
        // proves reset dropped the chase.
        String[] s = Launch.steps(dir, "/thevoid evento 3", "/voidreset", "/thevoid evento 3");
        assertTrue(s[2].contains("[feedback] The Void has gone silent."), s[2]);
        assertTrue(s[3].contains("[sound] thevoid:shock"), "a new chase starts after the reset:\n" + s[3]);
    }

    @Test
    void job05_event3CommandSpawnsAChaserBehindOrBesideThePlayer() throws Exception {
        String[] s = Launch.steps(dir, "/thevoid evento 3", "frame");
        assertTrue(s[1].contains("[packet] thevoid:event3_trigger -> Player"), s[1]);
        assertTrue(s[1].contains("[sound] thevoid:shock at 0.5 65.5 0.5"), s[1]);
        assertTrue(s[1].contains("[feedback] Evento 3 iniciado."), s[1]);
        double[] p = xyz(s[2], "[render] thevoid:");
        // The player stands at 0.5, 0.5 looking at +z. startEvent3For then places the chaser 6 to
        // 8 blocks behind at -z or to the side at ±x, so z never exceeds 0.5, and 0.2 of slack
        // covers rounding.
        double d = Math.hypot(p[0] - 0.5, p[2] - 0.5);
        assertTrue(d >= 5.8 && d <= 8.2, "distance " + d);
        assertTrue(p[2] <= 0.6, "the player looks at +z, so the chaser is never in front: " + p[2]);
    }

    @Test
    void job06_creativeKitsAndKeyLandInTheInventory() throws Exception {
        // s[3] and s[6] are the two inv steps. After both key kit and key command, two key lines
        // are expected.
        String[] s = Launch.steps(dir, "gamemode creative", "/thevoid final givekit seal", "inv",
            "/thevoid final givekit key", "/thevoid final key", "inv");
        assertTrue(s[2].contains("(Final 1 — Selamento). Place 7+ candles"), s[2]);
        for (String item : List.of("1 thevoid:void_fragment", "1 thevoid:lust_stone", "1 minecraft:diamond", "8 minecraft:candle")) {
            assertTrue(s[3].contains(item), item + " in\n" + s[3]);
        }
        assertFalse(s[3].contains("void_key"), s[3]);
        assertTrue(s[4].contains("(Final 2 — Liberação)"), s[4]);
        assertTrue(s[5].contains("[feedback] Void Key given."), s[5]);
        assertEquals(2, s[6].split("thevoid:void_key", -1).length - 1, s[6]);
    }

    @Test
    void job07_statusReportsTheOverworldEndingState() throws Exception {
        // Seeds final state 2 with 600 corruption ticks, which status must report as 50%.
        JsonObject ending = JsonParser.parseString("{FinalState:{type:int,value:2},CorruptionTicks:{type:long,value:600}}")
            .getAsJsonObject();
        Launch.writeState(dir, "thevoid_ending_state", ending);
        String out = Launch.run(dir, "/thevoid final status");
        assertTrue(out.contains("[feedback] The Void — final state: CORRUPTION IN PROGRESS (50%)"), out);
    }

    @Test
    void job08_checkReportsTheRitualAtThePlayer() throws Exception {
        // Exactly 7 candles, with both key and diamond but only 2 stones. The Ready line must name
        // the release, since the key is checked first.
        String out = Launch.run(dir, Arrays.copyOf(CANDLES, 7), "drop void_fragment", "drop void_key", "drop diamond",
            "drop wrath_stone", "drop lust_stone", "/thevoid final check");
        assertTrue(out.contains("Ritual check at your current position:\nCandles: 7/7\nVoid Fragment: yes\n"
            + "Heart Stones: 2/7\nDiamond: yes\nVoid Key: yes\nReady: Final 2 — Liberação"), out);
    }

    @Test
    void job09_finalResetRemovesTheSuperfusionAndClearsTheEnding() throws Exception {
        Launch.writeState(dir, "thevoid_ending_state", JsonParser.parseString("{FinalState:{type:int,value:1}}").getAsJsonObject());
        // The fusion spawned before the reset must be counted as removed and gone from the next
        // frame; the ending goes back to none.
        String[] s = Launch.steps(dir, "gamemode creative", "/spawn fusion", "/thevoid final reset", "/thevoid final status", "frame");
        assertTrue(s[3].contains("(removed 1 Superfusion entities). Terrain already corrupted is NOT reverted."), s[3]);
        assertTrue(s[4].contains("NONE (no final ritual completed yet)"), s[4]);
        assertFalse(s[5].contains("[render] thevoid:void_fusion"), s[5]);
    }

    @Test
    void job10_spawnCommandSpawnsEachSinAndTheFusion() throws Exception {
        List<String> sins = List.of("Wrath", "Pride", "Greed", "Envy", "Gluttony", "Sloth", "Lust");
        // Spawns the fusion and then each sin by its lowercase name; each feedback must end its
        // line.
        List<Object> lines = new ArrayList<>(List.of("gamemode creative", "/spawn fusion"));
        sins.forEach(sin -> lines.add("/spawn " + sin.toLowerCase()));
        String out = Launch.run(dir, lines.toArray());
        assertTrue(out.contains("[feedback] The Superfusion has been spawned (test)."), out);
        sins.forEach(sin -> assertTrue(out.contains("[feedback] Spawned " + sin + "\n"), sin));
    }

    @Test
    void job11_spawnEggSpawnsItsSinAtTheFaceAndIsUsedUpInSurvival() throws Exception {
        // Looking straight down, the survival egg is used up, leaving the inventory empty, while
        // the creative one stays in slot 0.
        String[] s = Launch.steps(dir, "look 0 90", "use wrath_spawn_egg", "inv", "frame",
            "gamemode creative", "use pride_spawn_egg", "inv");
        assertTrue(s[2].contains("[use] thevoid:wrath_spawn_egg -> SUCCESS"), s[2]);
        assertTrue(s[3].contains("[inv] empty"), s[3]);
        assertTrue(s[4].contains("[render] thevoid:wrath at 0.5 65."), s[4]);
        assertTrue(s[7].contains("[inv] slot 0: 1 thevoid:pride_spawn_egg"), s[7]);
    }

    @Test
    void job12_compassPointsAtTheNearestStone() throws Exception {
        String out = Launch.run(dir, "use void_compass");
        JsonObject stones = Launch.state(dir, "thevoid_stone_locations");
        double best = Double.MAX_VALUE;
        double dx = 0;
        double dz = 0;
        for (int i = 0; i < 7; i++) {
            double x = Launch.integer(stones, "X" + i) + 0.5;
            double y = Launch.integer(stones, "Y" + i) + 0.5;
            double z = Launch.integer(stones, "Z" + i) + 0.5;
            // Stone centres are offset by 0.5 and measured from 0.5, 65, 0.5 in three dimensions;
            // the expected distance is the rounded root.
            double d = (x - 0.5) * (x - 0.5) + (y - 65) * (y - 65) + (z - 0.5) * (z - 0.5);
            if (d < best) {
                best = d;
                dx = x - 0.5;
                dz = z - 0.5;
            }
        }
        String[] dirs = {"Leste", "Sudeste", "Sul", "Sudoeste", "Oeste", "Noroeste", "Norte", "Nordeste"};
        // atan2 over 45° sectors: dx 0 and dz 10 give π/2 / (π/4) = 2, which is Sul; index 0 is
        // +x.
        String dir8 = dirs[Math.floorMod(Math.round(Math.atan2(dz, dx) / (Math.PI / 4)), 8)];
        assertTrue(out.contains("◈ DIREÇÃO: " + dir8 + "   ◈ " + Math.round(Math.sqrt(best)) + " blocos"), out);
    }

    @Test
    void job13_sinsFreezeWhenWatchedVanishUpCloseAndTheFusionHunts() throws Exception {
        // s[6] and s[8] are frames 60 ticks apart with the player 10 blocks away. s[11] follows
        // the move next to the sin, and s[16] and s[18] bracket 40 ticks of the fusion with the
        // player at x 30.
        String[] s = Launch.steps(dir, "gamemode creative", "/spawn wrath", "tp 10.5 65 0.5", "gamemode survival",
            "tick 20", "frame", "tick 60", "frame", "tp 1 65 1", "tick 1", "frame",
            "gamemode creative", "/spawn fusion", "tp 30 65 0.5", "gamemode survival", "frame", "tick 40", "frame");
        assertEquals(xyz(s[6], "[render] thevoid:wrath")[0], xyz(s[8], "[render] thevoid:wrath")[0]);
        assertEquals(xyz(s[6], "[render] thevoid:wrath")[2], xyz(s[8], "[render] thevoid:wrath")[2]);
        assertFalse(s[11].contains("[render] thevoid:wrath"), s[11]);
        double before = xyz(s[16], "[render] thevoid:void_fusion")[0];
        assertTrue(xyz(s[18], "[render] thevoid:void_fusion")[0] > before + 5, s[18]);
    }

    @Test
    void job14_event1Event4AndTheAutomaticEvent3Happen() throws Exception {
        // Tick 2410 covers the latest first manifestation at 2401. Reset comes at 10000, and 2999
        // more ticks reach 12999, one short of nightfall, so the next tick sounds Event 4. The
        // 21010 ticks after that bring the total to 24010 past the reset, beyond the longest
        // redrawn chase wait.
        String[] s = Launch.steps(dir, "tick 2410", "tick 7590", "/voidreset", "tick 2999", "tick 1", "tick 21010");
        double[] p = xyz(s[1], "_presence");
        double d = Math.hypot(p[0] - 0.5, p[2] - 0.5);
        // The sound position may sit up to a block off the 16 to 24 ring.
        assertTrue(d >= 15 && d <= 25, "manifestation at " + d);
        assertFalse(s[4].contains("ruin_voice"), s[4]);
        assertTrue(s[5].contains("[sound] thevoid:ruin_voice") && s[5].contains("[sound] thevoid:heartbeat"), s[5]);
        assertTrue(s[6].contains("[sound] thevoid:shock"), "automatic Event 3");
    }

    @Test
    void job15_releaseRitualFusesTheSinsAfter160TicksAndStartsTheCorruption() throws Exception {
        // The offerings are scanned at tick 20 and the rumble lands in s[n-5]. Counting the start
        // tick, 158 more ticks leave one tick of the 160, so the status is still none until the
        // final tick.
        String[] s = Launch.steps(dir, CANDLES, "drop void_fragment", "drop void_key", "tick 20", "tick 158",
            "/thevoid final status", "tick 1", "/thevoid final status");
        int n = s.length;
        assertTrue(s[n - 5].contains("[sound] thevoid:rumble"), s[n - 5]);
        assertTrue(s[n - 3].contains("NONE"), s[n - 3]);
        assertTrue(s[n - 1].contains("CORRUPTION IN PROGRESS (0%)"), s[n - 1]);
        assertTrue(Launch.state(dir, "thevoid_ending_state").has("FusionEntityUuid"));
    }

    @Test
    void job16_statesAreSavedOnStopAndReadBackOnTheNextStart() throws Exception {
        // The first launch seals and saves. The second launch must read the saved stone locations
        // and ending, and its 2410 ticks bring no manifestation because the passage stays closed.
        String first = Launch.run(dir, "gamemode creative", "/thevoid final givekit seal", "use void_compass",
            CANDLES, "drop void_fragment", "drop diamond", STONES, "tick 20");
        assertTrue(first.contains("[sound] thevoid:rumble"), first);
        String[] s = Launch.steps(dir, "use void_compass", "/thevoid final status", "tick 2410");
        assertFalse(s[0].contains("registered seven Heart Stone targets"), "stone locations regenerated");
        assertTrue(s[1].contains("Todas as Pedras do Coração já foram encontradas."), s[1]);
        assertTrue(s[2].contains("SEALED (Final 1"), s[2]);
        assertFalse(s[3].contains("_presence"), "the sealed passage stays closed:\n" + s[3]);
    }

    @Test
    void job17_event2JumpscareShowsAnImageWithSoundAfterFourToFiveMinutes() throws Exception {
        // 4800 ticks is four minutes at 20 per second. The 41 rounds of 30 ticks reach 6030, past
        // five minutes, with a frame after each.
        List<Object> lines = new ArrayList<>(List.of("tick 4800"));
        for (int i = 0; i < 41; i++) {
            lines.addAll(List.of("tick 30", "frame"));
        }
        String[] s = Launch.steps(dir, lines.toArray());
        assertFalse(s[1].contains("jumpscare"), s[1]);
        String rest = String.join("\n", Arrays.copyOfRange(s, 2, s.length));
        assertTrue(rest.contains("[sound] thevoid:jumpscare_"), "no jumpscare sound");
        assertTrue(rest.contains("[draw] fill 0 0 427 240 #ff000000\n[draw] texture thevoid:textures/event2/jumpscare_0"),
            "no jumpscare image");
    }

    @Test
    void job18_event3BlackoutRunsFor400TicksWithMusicRunAndBlackFog() throws Exception {
        // Teleporting 2000 blocks away keeps the chaser from ending the chase early. The command
        // tick plus 60 and 339 makes 399 ticks without the line, and the next tick makes 400.
        String[] s = Launch.steps(dir, "/thevoid evento 3", "tp 2000 65 0.5", "tick 60", "frame", "tick 339", "tick 1");
        assertTrue(s[1].contains("[sound] thevoid:event3_music (client)"), s[1]);
        assertTrue(s[4].contains("color=#000000") && s[4].contains("[draw] text \"RUN\""), s[4]);
        assertFalse(s[5].contains("Be careful"), s[5]);
        assertTrue(s[6].contains("[chat] <Player> We are watching you. Be careful."), s[6]);
        assertTrue(s[6].contains("[sound] stop thevoid:event3_music (client)"), s[6]);
    }

    @Test
    void job19_releaseCeremonyTurnsTheCameraAndDarkensFogSkyAndClouds() throws Exception {
        String out = Launch.run(dir, CANDLES, "drop void_fragment", "drop void_key", "tick 20", "tp 10.5 65 0.5",
            "tick 20", "frame");
        // The first sin on the ring stands at +x of the player's spot, and facing it from x 10.5
        // means yaw 90.
        Matcher yaw = Pattern.compile("\\[camera\\] yaw=(\\S+)").matcher(out);
        assertTrue(yaw.find(), out);
        assertEquals(90, Double.parseDouble(yaw.group(1)), 5, "the camera faces the ring at -x");
        assertTrue(out.contains("color=#060708\n[sky] #101417\n[clouds] #171b1f"), out);

        // A fusion out of range holds the release atmosphere for 40 ticks more, then lets it go.
        String[] s = Launch.steps(dir.resolve("fusion"), "/spawn fusion", "tick 1", "tp 2000 65 0.5", "tick 40", "frame",
            "tick 1", "frame");
        assertTrue(s[5].contains("color=#060708"), s[5]);
        assertTrue(s[7].contains("[fog]") && !s[7].contains("color=#060708"), s[7]);
    }

    @Test
    void job20_fogParticlesSurroundThePlayerDuringEvent3() throws Exception {
        // No particles are drawn before the event; two ticks into it the frame draws nine.
        String[] s = Launch.steps(dir, "frame", "/thevoid evento 3", "tick 2", "frame");
        assertFalse(s[1].contains("[draw] particles"), s[1]);
        assertTrue(s[4].contains("[draw] particles 9 {minecraft:large_smoke=7, minecraft:ash=2}"), s[4]);
    }

    @Test
    void job21_whispersComeAtTheirMinutesInOrderWithTheirSounds() throws Exception {
        // Tick 3599 shows no whisper and the next tick the first. After 62400 more ticks, 66000 in
        // all, every whisper has come, and indexOf from the last hit enforces their order.
        String[] s = Launch.steps(dir, "gamemode creative", "tick 3599", "tick 1", "tick 62400");
        assertFalse(s[2].contains("[actionbar]"), s[2]);
        assertTrue(s[3].contains("[actionbar] <Player> We are watching you."), "no whisper at 3 minutes:\n" + s[3]);
        String said = s[3] + s[4];
        List<String> lines = List.of("We are watching you.", "You are not alone.", "Do not look behind you.",
            "It knows where you sleep.", "You should have turned back.", "The Void will always come.",
            "Do you know what is in the Void?");
        int at = 0;
        for (int i = 0; i < 7; i++) {
            at = said.indexOf("[actionbar] <Player> " + lines.get(i) + "\n[sound] thevoid:void_whisper_0" + (i + 1), at);
            assertTrue(at >= 0, lines.get(i) + " in\n" + said);
        }
    }

    @Test
    void job22_compassHudShowsDirectionAndDistanceWhileHeld() throws Exception {
        // s[2] must show the direction found by the compass use; once a diamond is used instead of
        // the compass, s[4] has no HUD.
        String[] s = Launch.steps(dir, "use void_compass", "tick 10", "use diamond", "tick 20");
        String direction = s[1].replaceAll("(?s).*DIREÇÃO: (\\S+) .*", "$1");
        assertTrue(s[2].matches("(?s).*\\[actionbar\\] <Player> BÚSSOLA DO VAZIO  •  " + direction + "  •  \\d+ blocos.*"), s[2]);
        assertFalse(s[4].contains("BÚSSOLA"), s[4]);
    }

    @Test
    void job23_eachSinIsDrawnFromItsMeshAndTexture() throws Exception {
        // Each entity must draw a non-empty mesh with its own texture, and the fusion is looked up
        // under void_fusion.
        List<String> ids = List.of("wrath", "pride", "greed", "envy", "gluttony", "sloth", "lust", "fusion");
        List<Object> lines = new ArrayList<>(List.of("gamemode creative"));
        ids.forEach(id -> lines.add("/spawn " + id));
        lines.add("frame");
        String out = Launch.run(dir, lines.toArray());
        for (String id : ids) {
            String name = id.equals("fusion") ? "void_fusion" : id;
            assertTrue(Pattern.compile("\\[render\\] thevoid:" + name + " at .*\n\\[draw\\] mesh [1-9]\\d* vertices .* texture thevoid:textures/entity/"
                + name + "\\.png").matcher(out).find(), name + " in\n" + out);
        }
        assertFalse(out.contains("could not load GLB"), out);
    }

    @Test
    void job24_voidKeyRecipeIsSixFragmentsAroundADiamond() throws Exception {
        JsonObject recipe = JsonParser.parseReader(new InputStreamReader(
            getClass().getResourceAsStream("/data/thevoid/recipe/void_key.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // The rows are joined into a 9-character grid, so index 4 is the centre slot; exactly two
        // distinct non-space symbols means nothing but F and D is used.
        StringBuilder rows = new StringBuilder();
        recipe.getAsJsonArray("pattern").forEach(row -> rows.append(row.getAsString()));
        String grid = rows.toString();
        JsonObject key = recipe.getAsJsonObject("key");
        assertEquals("minecraft:crafting_shaped", recipe.get("type").getAsString());
        assertEquals('D', grid.charAt(4));
        assertEquals(6, grid.chars().filter(c -> c == 'F').count());
        assertEquals(2, grid.replace(" ", "").chars().distinct().count());
        assertEquals("thevoid:void_fragment", key.get("F").getAsString());
        assertEquals("minecraft:diamond", key.get("D").getAsString());
        assertEquals("thevoid:void_key", recipe.getAsJsonObject("result").get("id").getAsString());
    }
}
