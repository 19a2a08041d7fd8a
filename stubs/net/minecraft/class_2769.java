// Stand-in for Minecraft's Property (class_2769): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A named block-state property; values are any plain objects (enums, booleans, ints). */
public class class_2769<T> {
    private final String name;

    public class_2769(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
