/*
 * Registers and constructs the fusion boss: a 5 by 30 entity type under thevoid:void_fusion whose
 * instances start in fusion mode, so SinEntity's tick sends them straight to tickFusionMode. It
 * reuses the WRATH kind, so its sounds and timing are Wrath's. initialize passes its attribute
 * builder to Fabric's default attribute registry.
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

public class VoidFusionEntity extends SinEntity {
    public static final class_2960 ID = class_2960.method_60655("thevoid", "void_fusion");
    public static final class_5321<class_1299<?>> ENTITY_KEY = class_5321.method_29179(class_7924.field_41266, ID);

    /**
     * Registered in a static initializer, so the first access to this class performs the registry
     * write.
     */
    public static final class_1299<VoidFusionEntity> ENTITY_TYPE = class_2378.method_39197(
            class_7923.field_41177,
            ENTITY_KEY,
            class_1299.class_1300.method_5903(VoidFusionEntity::new, class_1311.field_6302)
                    .method_17687(5.0F, 30.0F)
                    .method_5905(ENTITY_KEY)
    );

    public VoidFusionEntity(class_1299<? extends VoidFusionEntity> type, class_1937 world) {
        super(type, world, SinKind.WRATH);
        this.method_5684(false);
        this.setFusionMode(true);
        // tickFusionMode checks field_5960 before snapping the entity to the surface beneath it.
        this.field_5960 = true;
        this.method_5875(false);
    }

    public static void initialize() {
        // Ten times Wrath's 40 health value and triple its attack value of 4.
        class_5132.class_5133 attributes = class_1588.method_26918()
                .method_26868(class_5134.field_23716, 400.0D)
                .method_26868(class_5134.field_23719, 0.24D)
                .method_26868(class_5134.field_23721, 12.0D)
                .method_26868(class_5134.field_23724, 10.0D)
                .method_26868(class_5134.field_23718, 1.0D);
        FabricDefaultAttributeRegistry.register(ENTITY_TYPE, attributes);
    }
}
