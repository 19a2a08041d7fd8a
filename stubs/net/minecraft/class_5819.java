// Stand-in for Minecraft's Random (class_5819): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A seeded random source (java.util.Random underneath, so a seed gives a fixed sequence). */
public class class_5819 {
    private final java.util.Random random;

    private class_5819(long seed) {
        this.random = new java.util.Random(seed);
    }

    /** create(seed). */
    public static class_5819 method_43049(long seed) {
        return new class_5819(seed);
    }

    /** create(): seeded from the clock. */
    public static class_5819 method_43047() {
        return new class_5819(System.nanoTime());
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public double method_43058() {
        return random.nextDouble();
    }

    public boolean method_43056() {
        return random.nextBoolean();
    }

    public long method_43055() {
        return random.nextLong();
    }
}
