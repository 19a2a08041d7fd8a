// Stand-in for Minecraft's BlockPos (class_2338): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** An immutable block position. */
public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** ofFloored(x, y, z). */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** ofFloored(position). */
    public static class_2338 method_49638(class_243 pos) {
        return method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** add(dx, dy, dz). */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    /** up(). */
    public class_2338 method_10084() {
        return new class_2338(x, y + 1, z);
    }

    /** up(n). */
    public class_2338 method_10086(int n) {
        return new class_2338(x, y + n, z);
    }

    /** down(). */
    public class_2338 method_10074() {
        return new class_2338(x, y - 1, z);
    }

    /** offset(direction). */
    public class_2338 method_10093(class_2350 dir) {
        return new class_2338(x + dir.method_10148(), y + dir.method_10164(), z + dir.method_10165());
    }

    /** toImmutable(): positions here are always immutable. */
    public class_2338 method_10062() {
        return this;
    }
}
