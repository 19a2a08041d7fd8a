// Stand-in for Minecraft's EntityType (class_1299): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** An entity kind: its factory, spawn group and hitbox size. */
public class class_1299<T extends class_1297> {
    // Vanilla types the mod names (spawner contents) plus the player and item entities.
    public static final class_1299<class_1657> field_6097 = vanilla("player", 0.6F, 1.8F);
    public static final class_1299<class_1542> field_6052 = vanilla("item", 0.25F, 0.25F);
    public static final class_1299<class_1588> field_6051 = vanilla("zombie", 0.6F, 1.95F);
    public static final class_1299<class_1588> field_6079 = vanilla("spider", 1.4F, 0.9F);
    public static final class_1299<class_1588> field_6137 = vanilla("skeleton", 0.6F, 1.99F);
    public static final class_1299<class_1588> field_6046 = vanilla("creeper", 0.6F, 1.7F);
    public static final class_1299<class_1588> field_6071 = vanilla("husk", 0.6F, 1.95F);
    public static final class_1299<class_1588> field_6091 = vanilla("enderman", 0.6F, 2.9F);
    public static final class_1299<class_1588> field_6145 = vanilla("witch", 0.6F, 1.95F);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width;
    private final float height;
    private final class_5321<class_1299<?>> key;

    class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height, class_5321<class_1299<?>> key) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, float width, float height) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", name));
        // Vanilla mobs are never created in the stand-in (spawners only remember their type).
        return class_2378.method_39197(class_7923.field_41177, key, new class_1299<T>(null, class_1311.field_17715, width, height, key));
    }

    /** create(world, reason): a new entity of this type, not yet in the world; null without a factory. */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory == null ? null : factory.create(this, world);
    }

    /** spawn(world, pos, reason): creates the entity at the block's bottom centre and adds it. */
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = method_5883(world, reason);
        if (entity == null) {
            return null;
        }
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
        return world.method_8649(entity) ? entity : null;
    }

    /** getWidth(). */
    public float method_17685() {
        return width;
    }

    /** getHeight(). */
    public float method_17686() {
        return height;
    }

    @Override
    public String toString() {
        return key.method_29177().toString();
    }

    /** EntityType.EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** EntityType.Builder. */
    public static final class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        /** create(factory, spawnGroup). */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        /** dimensions(width, height). */
        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** build(key). */
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, spawnGroup, width, height, key);
        }
    }
}
