// Stand-in for Minecraft's Text (class_2561): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A piece of chat text. */
public interface class_2561 {
    /** literal: a text holding the string as is. */
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    /** The plain text without formatting. */
    String getString();
}
