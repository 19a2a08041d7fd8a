// Stand-in for Minecraft's StairsBlock (class_2510): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** A stairs block: its states carry facing, half and waterlogged. */
public class class_2510 extends class_2248 {
    public static final class_2769<class_2350> field_11571 = new class_2769<>("facing");
    public static final class_2769<class_2760> field_11572 = new class_2769<>("half");
    public static final class_2769<Boolean> field_11573 = new class_2769<>("waterlogged");

    class_2510() {
        super(Kind.COLLIDES, null);
        Map<class_2769<?>, Object> props = new LinkedHashMap<>();
        props.put(field_11571, class_2350.field_11043);
        props.put(field_11572, class_2760.field_12617);
        props.put(field_11573, false);
        setDefaultState(new class_2680(this, props));
    }
}
