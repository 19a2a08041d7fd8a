// Stand-in for Minecraft's Block (class_2248): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * A block kind. Its flags decide the physics of the stand-in world: a full solid cube, something
 * with a collision shape, a fluid, or air.
 */
public class class_2248 {
    /** How a block behaves in the stand-in world. */
    enum Kind { AIR, SOLID, COLLIDES, PASSABLE, WATER, LAVA }

    final Kind kind;
    /** Builds the block entity for a newly set block of this kind (chests, spawners), or null. */
    final BiFunction<class_2338, class_2680, class_2586> blockEntityFactory;
    private class_2680 defaultState;

    class_2248(Kind kind, BiFunction<class_2338, class_2680, class_2586> blockEntityFactory) {
        this.kind = kind;
        this.blockEntityFactory = blockEntityFactory;
        this.defaultState = new class_2680(this, Map.of());
    }

    /** Lets a subclass (stairs) set a default state that carries its properties. */
    void setDefaultState(class_2680 state) {
        this.defaultState = state;
    }

    /** getDefaultState(). */
    public class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? "Block{?}" : id.toString();
    }
}
