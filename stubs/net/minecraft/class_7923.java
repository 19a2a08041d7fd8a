// Stand-in for Minecraft's Registries (class_7923): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** The static registries the mod and the launcher use. */
public final class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254);
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.field_41225);

    static {
        // The vanilla content registers itself when its holder class loads; touching the holders
        // here means a lookup by id always sees the vanilla blocks, items and entity types.
        // Reading (not using) the fields is enough; a holder already loading in this thread is
        // skipped by the JVM, so the values may be null here.
        Object[] holders = {class_2246.field_10124, class_1802.field_8162, class_1299.field_6097};
    }

    private class_7923() {
    }
}
