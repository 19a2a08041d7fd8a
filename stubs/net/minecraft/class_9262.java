// Stand-in for Minecraft's RawFilteredPair (class_9262): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.Optional;

/** A text as written plus an optional filtered form (never filtered here). */
public record class_9262<T>(T raw, Optional<T> filtered) {
    /** of(raw). */
    public static <T> class_9262<T> method_57137(T raw) {
        return new class_9262<>(raw, Optional.empty());
    }
}
