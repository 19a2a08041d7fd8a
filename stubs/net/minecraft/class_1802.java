// Stand-in for Minecraft's Items (class_1802): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** The vanilla items the mod names, registered under their minecraft ids. */
public final class class_1802 {
    public static final class_1792 field_8162 = register("air", 64);
    public static final class_1792 field_8477 = register("diamond", 64);
    public static final class_1792 field_27024 = register("candle", 64);
    public static final class_1792 field_8360 = register("written_book", 16);

    private class_1802() {
    }

    private static class_1792 register(String name, int maxCount) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", name));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key).method_7889(maxCount)));
    }
}
