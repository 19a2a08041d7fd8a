/*
 * Wrath sin: its entity type thevoid:wrath is registered at 1.7 by 4.0 in a static field, and
 * initialize attaches 40, 0.18 and 4 over the class_1588.method_26918 defaults through Fabric's
 * default attribute registry. All behaviour comes from SinEntity with the WRATH kind.
 */
package com.caldedex.thevoid.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class WrathEntity extends SinEntity {
    public static final class_2960 ID = class_2960.method_60655("thevoid", "wrath");
    public static final class_5321<class_1299<?>> ENTITY_KEY = class_5321.method_29179(class_7924.field_41266, ID);

    /**
     * Registration runs once when the class loads; calling initialize triggers that load before
     * the attributes are registered.
     */
    public static final class_1299<WrathEntity> ENTITY_TYPE = class_2378.method_39197(
            class_7923.field_41177,
            ENTITY_KEY,
            class_1299.class_1300.method_5903(WrathEntity::new, class_1311.field_6302)
                    .method_17687(1.7F, 4.0F)
                    .method_5905(ENTITY_KEY)
    );

    /**
     * The SinEntity constructor already sets the kind and its flags, so nothing else is needed
     * here.
     */
    public WrathEntity(class_1299<? extends WrathEntity> type, class_1937 world) {
        super(type, world, SinKind.WRATH);
    }

    public static void initialize() {
        class_5132.class_5133 attributes = class_1588.method_26918()
                .method_26868(class_5134.field_23716, 40.0D)
                .method_26868(class_5134.field_23719, 0.18D)
                .method_26868(class_5134.field_23721, 4.0D);
        FabricDefaultAttributeRegistry.register(ENTITY_TYPE, attributes);
    }
}
