// Stand-in for Minecraft's Item (class_1792): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** An item kind: its id (from its settings' key) and how many fit in one stack. */
public class class_1792 {
    private final class_5321<class_1792> key;
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.key = settings.key;
        this.maxCount = settings.maxCount;
    }

    /** use(world, user, hand): a plain item does nothing when used. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** getMaxCount(). */
    public int method_7882() {
        return maxCount;
    }

    @Override
    public String toString() {
        return key == null ? "Item{?}" : key.method_29177().toString();
    }

    /** Item.Settings. */
    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;

        public class_1793() {
        }

        /** registryKey(key). */
        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        /** maxCount(count). */
        public class_1793 method_7889(int count) {
            this.maxCount = count;
            return this;
        }
    }
}
