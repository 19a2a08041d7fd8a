// Stand-in for Minecraft's RegistryWrapper (class_7225): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Only the lookup type travels through the mod's code (passed to writeNbt/fromNbt, never read). */
public interface class_7225 {
    /** WrapperLookup. */
    interface class_7874 {
    }
}
