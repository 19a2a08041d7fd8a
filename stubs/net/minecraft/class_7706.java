// Stand-in for Minecraft's ItemGroups (class_7706): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Keys of the vanilla creative tabs; only the one the mod adds to. */
public final class class_7706 {
    /** INGREDIENTS */
    public static final class_5321<class_1761> field_41062 =
            class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", "ingredients"));

    private class_7706() {
    }
}
