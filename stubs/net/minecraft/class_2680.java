// Stand-in for Minecraft's BlockState (class_2680): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** A block plus its property values; immutable, compared by value. */
public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Object> properties;

    class_2680(class_2248 block, Map<class_2769<?>, Object> properties) {
        this.block = block;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
    }

    /** getBlock(). */
    public class_2248 method_26204() {
        return block;
    }

    /** isOf(block). */
    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    /** isAir(). */
    public boolean method_26215() {
        return block.kind == class_2248.Kind.AIR;
    }

    /** isSolidBlock(world, pos): a full solid cube. */
    public boolean method_26212(class_1937 world, class_2338 pos) {
        // The world and pos arguments are ignored; the answer comes from the block kind alone, not
        // from the shape the game checks.
        return block.kind == class_2248.Kind.SOLID;
    }

    /** blocksMovement(): anything with a collision shape. */
    public boolean method_51366() {
        return block.kind == class_2248.Kind.SOLID || block.kind == class_2248.Kind.COLLIDES;
    }

    /** getCollisionShape(world, pos). */
    public class_265 method_26220(class_1937 world, class_2338 pos) {
        // The stub has only an empty or a full cube here, never the block's real shape.
        return method_51366() ? class_265.FULL : class_265.EMPTY;
    }

    /** getFluidState(). */
    public class_3610 method_26227() {
        if (block.kind == class_2248.Kind.WATER || Boolean.TRUE.equals(properties.get(class_2510.field_11573))) {
            return class_3610.WATER;
        }
        return block.kind == class_2248.Kind.LAVA ? class_3610.LAVA : class_3610.EMPTY;
    }

    /** with(property, value): a copy with one property changed. */
    public <T, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!properties.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        Map<class_2769<?>, Object> copy = new LinkedHashMap<>(properties);
        copy.put(property, value);
        // The game hands back its one shared state for these values; this stub builds a new object
        // each time.
        return new class_2680(block, copy);
    }

    @Override
    public boolean equals(Object o) {
        // Game states are single shared objects compared by identity; stub copies from
        // method_11657 are compared by block and property values.
        return o instanceof class_2680 s && s.block == block && s.properties.equals(properties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(block), properties);
    }

    @Override
    public String toString() {
        if (properties.isEmpty()) {
            return block.toString();
        }
        StringBuilder sb = new StringBuilder(block.toString()).append('[');
        properties.forEach((k, v) -> sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(k).append('=').append(v));
        return sb.append(']').toString();
    }
}
