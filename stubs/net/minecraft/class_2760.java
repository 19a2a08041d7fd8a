// Stand-in for Minecraft's BlockHalf (class_2760): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** The half of a stair block. */
public enum class_2760 {
    field_12617("bottom");

    private final String name;

    class_2760(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
