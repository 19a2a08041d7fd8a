// Stand-in for Minecraft's SoundInstance (class_1113): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A sound the client plays; it names its sound event id. */
public interface class_1113 {
    /** getId: the sound event's id. */
    class_2960 method_4775();
}
