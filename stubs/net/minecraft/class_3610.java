// Stand-in for Minecraft's FluidState (class_3610): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** The fluid in a block: none, water or lava. */
public final class class_3610 {
    static final class_3610 EMPTY = new class_3610(null);
    static final class_3610 WATER = new class_3610("water");
    static final class_3610 LAVA = new class_3610("lava");

    private final String fluid;

    private class_3610(String fluid) {
        this.fluid = fluid;
    }

    /** isEmpty(). */
    public boolean method_15769() {
        return fluid == null;
    }

    @Override
    public String toString() {
        return fluid == null ? "empty" : fluid;
    }
}
