// Stand-in for Minecraft's Blocks (class_2246): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.function.BiFunction;

/** The vanilla blocks the mod names, registered under their minecraft ids. */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", class_2248.Kind.AIR, null);
    public static final class_2248 field_10340 = register("stone", class_2248.Kind.SOLID, null);
    // Bedrock is not a "solid block" in the stand-in, but it still stops entities.
    public static final class_2248 field_9987 = register("bedrock", class_2248.Kind.COLLIDES, null);
    public static final class_2248 field_10382 = register("water", class_2248.Kind.WATER, null);
    public static final class_2248 field_10164 = register("lava", class_2248.Kind.LAVA, null);
    public static final class_2248 field_10445 = register("cobblestone", class_2248.Kind.SOLID, null);
    public static final class_2248 field_9989 = register("mossy_cobblestone", class_2248.Kind.SOLID, null);
    public static final class_2248 field_10056 = register("stone_bricks", class_2248.Kind.SOLID, null);
    public static final class_2248 field_10065 = register("mossy_stone_bricks", class_2248.Kind.SOLID, null);
    public static final class_2248 field_10416 = register("cracked_stone_bricks", class_2248.Kind.SOLID, null);
    public static final class_2248 field_29031 = register("cobbled_deepslate", class_2248.Kind.SOLID, null);
    public static final class_2248 field_28892 = register("polished_deepslate", class_2248.Kind.SOLID, null);
    public static final class_2248 field_28900 = register("deepslate_bricks", class_2248.Kind.SOLID, null);
    public static final class_2510 field_28901 = register("deepslate_brick_stairs", new class_2510());
    public static final class_2248 field_28681 = register("moss_block", class_2248.Kind.SOLID, null);
    public static final class_2248 field_10092 = register("magma_block", class_2248.Kind.SOLID, null);
    public static final class_2248 field_10295 = register("ice", class_2248.Kind.SOLID, null);
    public static final class_2248 field_10029 = register("cactus", class_2248.Kind.COLLIDES, null);
    public static final class_2248 field_28678 = register("azalea", class_2248.Kind.COLLIDES, null);
    public static final class_2248 field_28679 = register("flowering_azalea", class_2248.Kind.COLLIDES, null);
    public static final class_2248 field_16541 = register("lantern", class_2248.Kind.COLLIDES, null);
    public static final class_2248 field_10479 = register("short_grass", class_2248.Kind.PASSABLE, null);
    public static final class_2248 field_10214 = register("tall_grass", class_2248.Kind.PASSABLE, null);
    public static final class_2248 field_10112 = register("fern", class_2248.Kind.PASSABLE, null);
    public static final class_2248 field_10313 = register("large_fern", class_2248.Kind.PASSABLE, null);
    public static final class_2248 field_10477 = register("snow", class_2248.Kind.PASSABLE, null);
    /**
     * Moss carpet counts as passable in this stub, but in the game it has a thin collision shape
     * that entities stand on.
     */
    public static final class_2248 field_28680 = register("moss_carpet", class_2248.Kind.PASSABLE, null);
    public static final class_2248 field_10597 = register("vine", class_2248.Kind.PASSABLE, null);
    public static final class_2248 field_10343 = register("cobweb", class_2248.Kind.PASSABLE, null);
    public static final class_2248 field_10369 = register("structure_void", class_2248.Kind.PASSABLE, null);
    public static final class_2248 field_23869 = register("blackstone", class_2248.Kind.SOLID, null);
    public static final class_5544 field_27099 = register("candle", new class_5544());
    public static final class_2248 field_10034 = register("chest", class_2248.Kind.COLLIDES, class_2595::new);
    public static final class_2248 field_10260 = register("spawner", class_2248.Kind.COLLIDES, class_2636::new);

    private class_2246() {
    }

    private static class_2248 register(String id, class_2248.Kind kind, BiFunction<class_2338, class_2680, class_2586> blockEntity) {
        return register(id, new class_2248(kind, blockEntity));
    }

    private static <B extends class_2248> B register(String id, B block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
    }
}
