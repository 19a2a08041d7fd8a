// Stand-in for Minecraft's ParticleTypes (class_2398): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** The particle kinds the mod names. */
public final class class_2398 {
    public static final class_2400 field_11237 = new class_2400("minecraft:large_smoke");
    public static final class_2400 field_22247 = new class_2400("minecraft:ash");

    private class_2398() {
    }
}
