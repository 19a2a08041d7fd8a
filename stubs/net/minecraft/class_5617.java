// Stand-in for Minecraft's EntityRendererFactory (class_5617): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Builds an entity renderer from the client's renderer context. */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T, ?> create(class_5618 context);

    /** Context: what renderers are built with; the mod's renderers take nothing from it. */
    class class_5618 {
    }
}
