// Stand-in for Minecraft's PersistentState (class_18): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.function.Supplier;

/** Saved per-world data: written with its own writeNbt, read back with its type's reader. */
public abstract class class_18 {
    private boolean dirty;

    /** markDirty(). */
    public void method_80() {
        this.dirty = true;
    }

    /** setDirty(dirty). */
    public void method_78(boolean dirty) {
        this.dirty = dirty;
    }

    /** writeNbt(nbt, registries). */
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    /** PersistentState.Type: how to create a fresh state and how to read a saved one. */
    public static final class class_8645<T extends class_18> {
        final Supplier<T> constructor;
        final Reader reader;
        final class_4284 dataFixType;

        public class_8645(Supplier<T> constructor, Reader reader, class_4284 dataFixType) {
            this.constructor = constructor;
            this.reader = reader;
            this.dataFixType = dataFixType;
        }

        /** Reads a saved state from its NBT. */
        public interface Reader {
            class_18 read(class_2487 nbt, class_7225.class_7874 registries);
        }
    }
}
