// Stand-in for Minecraft's LoreComponent (class_9290): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.List;

/** The lore lines of a stack. */
public record class_9290(List<class_2561> lines) {
}
