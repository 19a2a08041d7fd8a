package com.caldedex.thevoid;

import static com.caldedex.thevoid.Launch.CANDLES;
import static com.caldedex.thevoid.Launch.STONES;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the jobs rest on, through the stand-in launcher. */
class RulesTest {

    /**
     * JUnit hands each test a new empty folder, so every test starts from a fresh world with no
     * saved states.
     */
    @TempDir
    Path dir;

    @Test
    void sealNeedsSevenCandlesAllStonesAndADiamondAndOnlyOneEndingIsReached() throws Exception {
        // Arrays.copyOf(CANDLES, 7) places the first seven candles, the last of them at 2 65 -2,
        // and Arrays.copyOf(STONES, 6) leaves out lust. The script then removes that candle and
        // drops lust, and later restores the candle, so each check misses exactly one requirement.
        String[] s = Launch.steps(dir, Arrays.copyOf(CANDLES, 7), "drop void_fragment", "drop diamond",
            Arrays.copyOf(STONES, 6),
            "tick 20", "/thevoid final status",
            "setblock 2 65 -2 air", "drop lust_stone", "tick 20", "/thevoid final check",
            "setblock 2 65 -2 candle", "tick 20", "/thevoid final status",
            "drop void_fragment", "drop void_key", "tick 20", "/thevoid final check");
        // The 29 input lines give 30 steps. n - 12 is the status right after the first tick 20, n
        // - 8 is the check with six candles, n - 5 is the status once the seventh candle is back,
        // and n - 1 is the check after a second fragment and a key.
        int n = s.length;
        assertTrue(s[n - 12].contains("NONE"), "sealed with a stone missing:\n" + s[n - 12]);
        assertTrue(s[n - 8].contains("Candles: 6/7") && s[n - 8].contains("Heart Stones: 7/7")
            && s[n - 8].endsWith("Ready: no"), "sealed with six candles:\n" + s[n - 8]);
        assertTrue(s[n - 5].contains("SEALED (Final 1"), s[n - 5]);
        // After the seal, a complete offering plus a key still reports not ready, so a second
        // ending cannot follow the first.
        assertTrue(s[n - 1].contains("Void Key: yes\nReady: no (an ending was already reached)"), s[n - 1]);
    }

    @Test
    void theKeyWinsOverTheSealWhenBothOfferingsLieInTheCircle() throws Exception {
        // The seal offering (fragment, diamond, all seven stones) and the key lie in the circle
        // together, and the check before any tick must already name Final 2.
        String[] s = Launch.steps(dir, CANDLES, "drop void_fragment", "drop diamond", STONES, "drop void_key",
            "/thevoid final check", "tick 20", "/thevoid final check", "/thevoid final status");
        int n = s.length;
        assertTrue(s[n - 4].contains("Ready: Final 2 — Liberação"), s[n - 4]);
        // After the tick the fragment and the key are gone, while the stones and the diamond
        // remain.
        assertTrue(s[n - 2].contains("Void Fragment: no\nHeart Stones: 7/7\nDiamond: yes\nVoid Key: no"), s[n - 2]);
        // The status still shows NONE, as it does in the first test when sealing failed.
        assertTrue(s[n - 1].contains("NONE"), s[n - 1]);
    }

    @Test
    void corruptionBlackensWiderRingsAtEachMilestoneThenTheLostWorldRefusesThePlayer() throws Exception {
        // Anchored away from the ruin at the spawn, whose blocks stand over some columns there.
        Launch.writeState(dir, "thevoid_ending_state", JsonParser.parseString("{FinalState:{type:int,value:2},"
            + "AnchorSet:{type:boolean,value:true},AnchorX:{type:int,value:-200},AnchorY:{type:int,value:65},"
            + "AnchorZ:{type:int,value:-200}}").getAsJsonObject());
        // Nine candles are placed: the eight from Launch.candles within 3 blocks of the anchor,
        // and one 20 blocks east at -180. Starting from FinalState 2, 299 ticks stay below the 25%
        // milestone and tick 300 reaches it. 600 ticks reach 50%, and 1200 ticks end in WORLD
        // LOST.
        String[] s = Launch.steps(dir, "tp -199.5 65 -199.5", Launch.candles(-200, -200), "setblock -180 65 -200 candle",
            "tick 299", "/thevoid final check", "tick 1", "/thevoid final status", "/thevoid final check",
            "tp -179.5 65 -199.5", "/thevoid final check",
            "tick 300", "/thevoid final check", "tick 600", "/thevoid final status");
        int n = s.length;
        // At tick 299 the check counts eight candles near the player, not the far one, so nothing
        // has blackened yet.
        assertTrue(s[n - 10].contains("Candles: 8/7"), "blackened before 25%:\n" + s[n - 10]);
        assertTrue(s[n - 8].contains("CORRUPTION IN PROGRESS (25%)"), s[n - 8]);
        // All eight anchor candles lie within 3 blocks, inside the 12-block ring, so every one of
        // them is blackened.
        assertTrue(s[n - 7].contains("Candles: 0/7"), "the 25% ring (12 blocks) is blackened:\n" + s[n - 7]);
        // Standing beside the far candle, the check counts only that one. At 20 blocks out it lies
        // beyond the 12-block ring.
        assertTrue(s[n - 5].contains("Candles: 1/7"), "20 blocks out is beyond the 25% ring:\n" + s[n - 5]);
        // At 50% the 24-block ring also reaches the candle 20 blocks out.
        assertTrue(s[n - 3].contains("Candles: 0/7"), "the 50% ring (24 blocks) is blackened:\n" + s[n - 3]);
        assertTrue(s[n - 1].contains("WORLD LOST"), s[n - 1]);
        // The saved ending state keeps 100 as its last milestone.
        assertEquals(100, Launch.integer(Launch.state(dir, "thevoid_ending_state"), "LastMilestone"));

        // A new launcher run on the same world folder disconnects the player with the lost-world
        // message, and the status command yields no chat or feedback.
        String again = Launch.run(dir, "/thevoid final status");
        assertTrue(again.contains("[disconnect] Player: O mundo foi consumido pelo Void."), again);
        assertFalse(again.contains("[chat]") || again.contains("[feedback]"), again);
    }

    @Test
    void event3ChaseEndsAfter400TicksOrWhenThePlayerLeavesSurvival() throws Exception {
        // s[1] starts a chase. At 399 ticks s[4] must not start another, and one tick later s[6]
        // may. Switching to creative at s[7] ends the running chase, so s[10] starts a fresh one.
        // The shock sound marks each start.
        String[] s = Launch.steps(dir, "/thevoid evento 3", "tp 2000 65 0.5", "tick 399", "/thevoid evento 3",
            "tick 1", "/thevoid evento 3", "gamemode creative", "tick 1", "gamemode survival", "/thevoid evento 3");
        String shock = "[sound] thevoid:shock";
        assertFalse(s[4].contains(shock), "a second chase while one runs:\n" + s[4]);
        assertTrue(s[6].contains(shock), "the chase did not end at 400 ticks:\n" + s[6]);
        assertTrue(s[10].contains(shock), "the chase outlived its target leaving survival:\n" + s[10]);
    }

    @Test
    void commandsCheckGameModeAndLife() throws Exception {
        // s[1] to s[3] run the kit, key and reset commands in survival, and s[6] and s[10] switch
        // to spectator and creative. s[15] moves the player to -200.5 65 -200.5, where the player
        // dies within the 200 ticks after the event starts.
        String[] s = Launch.steps(dir, "/thevoid final givekit seal", "/thevoid final key", "/thevoid final reset",
            "/thevoid final status", "/thevoid final check",
            "gamemode spectator", "/thevoid final status", "/thevoid final check", "/thevoid evento 3",
            "gamemode creative", "/thevoid final key", "/thevoid final check", "/thevoid evento 3",
            "gamemode survival", "tp -200.5 65 -200.5", "/thevoid evento 3", "tick 200", "/thevoid evento 3");
        for (int i : new int[] {1, 2, 3, 7, 8}) {
            assertTrue(s[i].contains("[error] Unknown or incomplete command"), "not refused:\n" + s[i]);
        }
        // Accepted calls: status and check in survival, key and check in creative, and the event
        // started in survival.
        for (int i : new int[] {4, 5, 11, 12, 16}) {
            assertTrue(s[i].contains("[feedback]"), "refused:\n" + s[i]);
        }
        // In spectator and creative the event command is reached but answers with its own
        // game-mode error.
        assertTrue(s[9].contains("[error] O Evento 3 só pode ser iniciado no modo Sobrevivência."), s[9]);
        assertTrue(s[13].contains("[error] O Evento 3 só pode ser iniciado no modo Sobrevivência."), s[13]);
        assertTrue(s[17].contains("[death] Player died"), s[17]);
        // Once the player is dead, the same command gives the life error instead.
        assertTrue(s[18].contains("[error] Você precisa estar vivo para iniciar o Evento 3."), s[18]);
    }

    @Test
    void heartStoneCachesKeepTheirSpacingAndABrokenSetIsPlacedAgain() throws Exception {
        // A run with no input only starts the world, which places the caches and saves their
        // locations.
        Launch.run(dir);
        JsonObject stones = Launch.state(dir, "thevoid_stone_locations");
        // Each cache sits at y 20 or above, and every pair lies at least 300 blocks apart in X and
        // Z. Neighbours around the ring of seven (0-1 up to 5-6, plus 6-0) lie at most 500 apart.
        for (int i = 0; i < 7; i++) {
            assertTrue(Launch.integer(stones, "Y" + i) >= 20, "cache " + i + " below y 20");
            for (int j = i + 1; j < 7; j++) {
                double d = distance(stones, i, j);
                assertTrue(d >= 300, "caches " + i + " and " + j + " are " + d + " apart");
                if (j == i + 1 || i == 0 && j == 6) {
                    assertTrue(d <= 500, "neighbours " + i + " and " + j + " are " + d + " apart");
                }
            }
        }
        // Neighbours stay 300..500 apart, but caches 0 and 2 are only 141 apart.
        int[][] zigzag = {{0, 0}, {450, 0}, {100, 100}, {400, 300}, {0, 400}, {-300, 150}, {-350, -200}};
        // The zigzag passes every neighbour check (0-1 is 450, 1-2 about 364, 6-0 about 403) but
        // fails the pairwise minimum at 0-2. It is written over a copy, so the first set stays
        // available for the comparison.
        JsonObject broken = stones.deepCopy();
        for (int i = 0; i < 7; i++) {
            broken.getAsJsonObject("X" + i).add("value", new JsonPrimitive(zigzag[i][0]));
            broken.getAsJsonObject("Z" + i).add("value", new JsonPrimitive(zigzag[i][1]));
        }
        Launch.writeState(dir, "thevoid_stone_locations", broken);
        // The next start must replace the broken set, and the assert requires the new set to equal
        // the first one exactly.
        String out = Launch.run(dir);
        assertTrue(out.contains("registered seven Heart Stone targets"), out);
        assertEquals(stones, Launch.state(dir, "thevoid_stone_locations"));
    }

    /**
     * Measures horizontal distance only; Y plays no part.
     */
    private static double distance(JsonObject stones, int i, int j) {
        return Math.hypot(Launch.integer(stones, "X" + i) - Launch.integer(stones, "X" + j),
            Launch.integer(stones, "Z" + i) - Launch.integer(stones, "Z" + j));
    }

    @Test
    void compassSkipsCollectedStonesAndNamesTheDirectionOfTheTarget() throws Exception {
        Launch.run(dir);
        JsonObject stones = Launch.state(dir, "thevoid_stone_locations");
        // Only wrath (entry 0) is left; gluttony, nearer the spawn, is collected.
        for (int i = 1; i < 7; i++) {
            stones.getAsJsonObject("Collected" + i).add("value", new JsonPrimitive(true));
        }
        Launch.writeState(dir, "thevoid_stone_locations", stones);
        // Adding 0.5 centres the player on the block, so the offsets of 40 give whole distances.
        double x = Launch.integer(stones, "X0") + 0.5;
        int y = Launch.integer(stones, "Y0");
        double z = Launch.integer(stones, "Z0") + 0.5;
        // From the spawn the compass names wrath. From 40 blocks west of the target it reads east,
        // and from 40 blocks north it reads south. From 30 east and 30 south it reads northwest,
        // at hypot(30, 30) ≈ 42.4, shown as 42.
        String[] s = Launch.steps(dir, "use void_compass",
            "tp " + (x - 40) + " " + y + " " + z, "use void_compass",
            "tp " + x + " " + y + " " + (z - 40), "use void_compass",
            "tp " + (x + 30) + " " + y + " " + (z + 30), "use void_compass");
        assertTrue(s[1].contains("PEDRA: Ira "), s[1]);
        assertTrue(s[3].contains("DIREÇÃO: Leste   ◈ 40 blocos"), s[3]);
        assertTrue(s[5].contains("DIREÇÃO: Sul   ◈ 40 blocos"), s[5]);
        assertTrue(s[7].contains("DIREÇÃO: Noroeste   ◈ 42 blocos"), s[7]);
    }
}
