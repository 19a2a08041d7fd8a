/*
 * Round-trips three saved states through NBT: each state writes itself into a new compound,
 * fromNbt reads it back, and the copy is compared with the original. Edited compounds check how
 * reading handles an older generation number, an entry with an empty id and a malformed UUID.
 */
package com.caldedex.thevoid.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

/** Each saved state read back from the NBT it writes. */
class SavedStatesTest {

    private static class_2487 nbt(class_18 state) {
        return state.method_75(new class_2487(), null);
    }

    @Test
    void stoneLocationsReadBackAndOnlyTheCurrentGenerationCountsAsInitialized() {
        StoneLocatorState state = new StoneLocatorState();
        state.add("wrath", new class_2338(405, 56, 35));
        state.add("lust", new class_2338(-12, 20, 7));
        state.markCollected("lust");
        state.markInitialized();
        StoneLocatorState back = StoneLocatorState.fromNbt(nbt(state), null);
        assertTrue(back.isInitialized());
        assertEquals(state.getLocations(), back.getLocations());

        class_2487 old = nbt(state);
        // GenerationVersion 4 marks the data as written by an older generation, so the read state
        // is not initialized and its stones must be placed again.
        old.method_10569("GenerationVersion", 4);
        // Blanking one entry's id leaves a single location after reading.
        old.method_10582("Stone0", "");
        StoneLocatorState stale = StoneLocatorState.fromNbt(old, null);
        assertFalse(stale.isInitialized(), "an older generation must be placed again");
        assertEquals(1, stale.getLocations().size(), "an entry without an id is dropped");
    }

    @Test
    void endingStateReadsBackTheCorruptionItsAnchorAndTheFusion() {
        VoidEndingState state = new VoidEndingState();
        state.startCorruption(new class_2338(4, 65, -9));
        // 900 corruption ticks read back as 75 percent, matching 300 ticks for 25% in RulesTest.
        state.addCorruptionTicks(900);
        state.setLastMilestone(75);
        UUID fusion = UUID.randomUUID();
        state.setFusionEntityUuid(fusion);
        VoidEndingState back = VoidEndingState.fromNbt(nbt(state), null);
        // startCorruption sets the final state to 2.
        assertEquals(2, back.getFinalState());
        assertEquals(75, back.getCorruptionPercent());
        assertEquals(75, back.getLastMilestone());
        assertEquals(new class_2338(4, 65, -9), back.getAnchor());
        assertEquals(fusion, back.getFusionEntityUuid());

        class_2487 bad = nbt(state);
        bad.method_10582("FusionEntityUuid", "not-a-uuid");
        // An unparsable UUID string reads back as null instead of failing the read.
        assertNull(VoidEndingState.fromNbt(bad, null).getFusionEntityUuid());
        state.resetAll();
        // After resetAll, the final state goes back to 0 and both the anchor and the fusion id are
        // cleared.
        VoidEndingState reset = VoidEndingState.fromNbt(nbt(state), null);
        assertEquals(0, reset.getFinalState());
        assertNull(reset.getAnchor());
        assertNull(reset.getFusionEntityUuid());
    }

    @Test
    void passageStateReadsBackItsFlagsAndTheLastEvent4Day() {
        VoidPassageState state = new VoidPassageState();
        // initializePartiallyOpen sets both the initialized and the partially-open flags, as the
        // read-back confirms.
        state.initializePartiallyOpen();
        state.setLastEvent4Day(3);
        VoidPassageState back = VoidPassageState.fromNbt(nbt(state), null);
        assertTrue(back.isInitialized());
        assertTrue(back.isPartiallyOpen());
        assertEquals(3, back.getLastEvent4Day());
    }
}
