// Stand-in for Minecraft's Registry (class_2378): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A registry is a map from id to value (and back), kept in registration order. */
public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** Registry.register(registry, key, value). */
    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        registry.add(key.method_29177(), entry);
        return entry;
    }

    /** Registry.register(registry, id, value). */
    public static <V, T extends V> T method_10230(class_2378<? super T> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    private void add(class_2960 id, T entry) {
        // A second value under the same id would make lookups ambiguous, as in the game.
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key);
        }
        byId.put(id, entry);
        ids.put(entry, id);
    }

    /** getKey: the key naming this registry. */
    public class_5321<? extends class_2378<T>> method_46765() {
        return key;
    }

    /** get(id), or null when nothing is registered under it. */
    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    /** getId(value), or null for an unregistered value. */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
