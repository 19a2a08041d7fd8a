// Stand-in for Minecraft's EntityAttribute (class_1320): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** An attribute kind with the value a living entity has when nothing else is registered. */
public final class class_1320 {
    private final String id;
    final double defaultValue;

    class_1320(String id, double defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return id;
    }
}
