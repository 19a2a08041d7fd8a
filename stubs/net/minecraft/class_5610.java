// Stand-in for Minecraft's ModelPartData (class_5610): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** A part definition: its boxes, transform and named children. */
public class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    /** addChild: a later child with the same name replaces the earlier one. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder, transform);
        children.put(name, child);
        return child;
    }
}
