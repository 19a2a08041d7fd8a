// Stand-in for Fabric API's FabricDefaultAttributeRegistry: plain working behaviour for the mod's code, not Fabric API.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

/** Default attributes per living entity type; living entities read theirs when created. */
public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        register(type, builder.method_26866());
    }

    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        DEFAULTS.put(type, container);
    }

    /** Stand-in glue: the registered defaults of a type, or null when none were registered. */
    public static class_5132 get(class_1299<?> type) {
        return DEFAULTS.get(type);
    }
}
