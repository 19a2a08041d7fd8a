/*
 * Builds the mod's structures in a new server world from a fixed seed and inspects the placed
 * blocks. The main ruin's diary must point to a tower with a spawner on each of seven floors and a
 * compass on top. Calling ensureWorldStructures again must add no second tower, and each Heart
 * Stone cache must hold its own stone. A second test floods part of the stone ring with water and
 * checks that the resulting placement is kept when the structures are checked again.
 */
package com.caldedex.thevoid.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caldedex.thevoid.VoidMod;
import com.caldedex.thevoid.item.VoidItems;

import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2902;
import net.minecraft.class_2636;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_9262;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What RuinGenerator builds, read back from the blocks of a started overworld. */
class RuinStructuresTest {

    @BeforeAll
    static void registerTheMod() {
        // Vanilla content registers first, then the mod, as the launcher does.
        Objects.requireNonNull(class_1802.field_8162);
        // Reading a static field forces these classes to initialise, so their registrations happen
        // before onInitialize adds the mod's.
        Objects.requireNonNull(class_2246.field_10124);
        new VoidMod().onInitialize();
    }

    @Test
    void theDiaryLeadsToTheTowerWithItsSpawnersAndCompassAndEachCacheHoldsItsStone(@TempDir Path dir) {
        MinecraftServer server = new MinecraftServer(dir, 20240601L);
        RuinGenerator.ensureWorldStructures(server);
        class_3218 world = server.method_30002();

        // The main ruin stands at the spawn + (12, 0, 12) on the flat ground: its diary chest at + (8, -5, -5).
        List<class_9262<class_2561>> pages = chest(world, new class_2338(20, 60, 7)).method_5438(13)
            .method_57824(class_9334.field_49606).pages();
        // Slot 13 of the diary chest holds the book. The last page's X, Y and Z lines, possibly
        // negative, locate the tower. With the spawn at 0 65 0, the chest lies at 0 + 12 + 8, 65 -
        // 5 and 0 + 12 - 5, which is 20 60 7.
        Matcher m = Pattern.compile("X: (-?\\d+)\nY: (-?\\d+)\nZ: (-?\\d+)").matcher(pages.get(pages.size() - 1).raw().getString());
        assertTrue(m.find(), "the diary's last page names no place");
        class_2338 tower = new class_2338(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        // The spawners sit 5 blocks apart, starting 2 above the base: + 2, + 7, up to + 32 on
        // floor 6. The compass chest is at + 37.
        for (int floor = 0; floor < 7; floor++) {
            assertInstanceOf(class_2636.class, world.method_8321(tower.method_10069(0, floor * 5 + 2, 0)), "floor " + floor);
        }
        assertTrue(chest(world, tower.method_10069(0, 37, 0)).method_5438(13).method_31574(VoidItems.VOID_COMPASS));

        // A second run finds the standing tower and builds no other at the next probe, 80 blocks east.
        RuinGenerator.ensureWorldStructures(server);
        // A tower built 80 blocks east would raise the surface there above the tower's base
        // height. Equality shows the ground there is untouched.
        assertEquals(tower.method_10264(), world.method_8624(class_2902.class_2903.field_13203, tower.method_10263() + 80, tower.method_10260()));

        assertEquals(7, StoneLocatorState.get(world).getLocations().size());
        for (StoneLocatorState.StoneLocation stone : StoneLocatorState.get(world).getLocations()) {
            // The item in slot 13 of each cache chest must have the registry id thevoid:ID_stone,
            // for example thevoid:wrath_stone.
            assertEquals("thevoid:" + stone.stoneId() + "_stone",
                class_7923.field_41178.method_10221(chest(world, stone.pos()).method_5438(13).method_7909()).toString());
        }
    }

    @Test
    void heartStonesPlacedAroundALakeAreKeptOnTheNextStart(@TempDir Path dir) {
        // Each lake, on the ring's ground between the angles given, pushes some stones to other
        // sectors or to the water: the set built then must pass its own validation.
        double[][] lakes = {{1.1, 2.1}, {1.4, 2.6}};
        // Each lake gets its own world folder. Water goes at y 64 on every column 300 to 530
        // blocks from the origin whose atan2 angle lies in the given radian range.
        for (int i = 0; i < lakes.length; i++) {
            MinecraftServer server = new MinecraftServer(dir.resolve("lake" + i), 20240601L);
            class_3218 world = server.method_30002();
            for (int x = -530; x <= 530; x++) {
                for (int z = -530; z <= 530; z++) {
                    double r = Math.sqrt(x * x + z * z);
                    double angle = Math.atan2(z, x);
                    if (r >= 300 && r <= 530 && angle >= lakes[i][0] && angle <= lakes[i][1]) {
                        world.method_8501(new class_2338(x, 64, z), class_2246.field_10382.method_9564());
                    }
                }
            }
            RuinGenerator.ensureWorldStructures(server);
            StoneLocatorState stones = StoneLocatorState.get(world);
            // The wrath flag can survive the second call only if that call keeps the stone set it
            // finds.
            stones.markCollected("wrath");
            RuinGenerator.ensureWorldStructures(server);
            assertTrue(stones.find("wrath").collected(), "lake " + i + ": the stones were placed again");
        }
    }

    /**
     * Fails the test unless the block entity at pos is a class_2595, and returns it otherwise.
     */
    private static class_2595 chest(class_3218 world, class_2338 pos) {
        return assertInstanceOf(class_2595.class, world.method_8321(pos), "no chest at " + pos);
    }
}
