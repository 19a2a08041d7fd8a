// Stand-in for Minecraft's EntityAttributes (class_5134): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** The attribute kinds the mod sets. */
public final class class_5134 {
    public static final class_1320 field_23716 = new class_1320("minecraft:max_health", 20.0);
    public static final class_1320 field_23717 = new class_1320("minecraft:follow_range", 32.0);
    public static final class_1320 field_23718 = new class_1320("minecraft:knockback_resistance", 0.0);
    public static final class_1320 field_23719 = new class_1320("minecraft:movement_speed", 0.7);
    public static final class_1320 field_23721 = new class_1320("minecraft:attack_damage", 2.0);
    public static final class_1320 field_23724 = new class_1320("minecraft:armor", 0.0);

    private class_5134() {
    }
}
