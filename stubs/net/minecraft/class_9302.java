// Stand-in for Minecraft's WrittenBookContentComponent (class_9302): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.List;

/** The contents of a written book. */
public record class_9302(class_9262<String> title, String author, int generation, List<class_9262<class_2561>> pages, boolean resolved) {
}
