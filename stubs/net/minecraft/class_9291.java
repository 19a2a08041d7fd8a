// Stand-in for Minecraft's LodestoneTrackerComponent (class_9291): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.Optional;

/** Where a compass points (comp_2402 target) and whether it tracks a lodestone (comp_2403). */
public record class_9291(Optional<class_4208> comp_2402, boolean comp_2403) {
}
