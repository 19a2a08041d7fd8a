// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** The default attribute values of an entity type. */
public final class class_5132 {
    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = Map.copyOf(values);
    }

    /** getValue(attribute): the registered value, else the attribute's own default. */
    public double method_26864(class_1320 attribute) {
        return values.getOrDefault(attribute, attribute.defaultValue);
    }

    /** DefaultAttributeContainer.Builder. */
    public static final class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5133() {
        }

        /** add(attribute, value). */
        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /** add(attribute): with its default value. */
        public class_5133 method_26867(class_1320 attribute) {
            values.put(attribute, attribute.defaultValue);
            return this;
        }

        /** build(). */
        public class_5132 method_26866() {
            return new class_5132(values);
        }
    }
}
