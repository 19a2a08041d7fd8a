/*
 * Creates and registers the sin boss entity types under the thevoid namespace while this class
 * loads. It registers their default attributes when initialize is called. Each static field runs
 * register in declaration order. WRATH instead reuses a type that WrathEntity holds, and
 * initialize registers no attributes for it.
 */
package com.caldedex.thevoid.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Registry of all Seven Deadly Sins bosses. */
public final class SinEntities {

	/** WRATH — type registered by WrathEntity itself. */
	public static final class_1299<WrathEntity> WRATH = WrathEntity.ENTITY_TYPE;

	public static final class_1299<PrideEntity> PRIDE =
			register("pride", PrideEntity::new);

	public static final class_1299<GreedEntity> GREED =
			register("greed", GreedEntity::new);

	public static final class_1299<EnvyEntity> ENVY =
			register("envy", EnvyEntity::new);

	public static final class_1299<GluttonyEntity> GLUTTONY =
			register("gluttony", GluttonyEntity::new);

	public static final class_1299<SlothEntity> SLOTH =
			register("sloth", SlothEntity::new);

	public static final class_1299<LustEntity> LUST =
			register("lust", LustEntity::new);

	private SinEntities() {}

	private static <T extends SinEntity> class_1299<T> register(
			String name, class_1299.class_4049<T> factory) {
		class_2960 id = class_2960.method_60655("thevoid", name);
		// The same key is handed to the builder and to the registry call, so each name yields
		// exactly one entry, thevoid:name.
		class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, id);
		// Hitbox size per sin; everything not listed gets 3 high by 1.5 wide
		float height = name.equals("wrath") ? 4.0f : name.equals("envy") ? 5.0f : 3.0f;
		// Traced through: envy gets 5 high by 1.8 wide, gluttony 3 by 1.7, and pride, greed, sloth
		// and lust the 3 by 1.5 default.
		float width = name.equals("wrath") || name.equals("gluttony") ? 1.7f : name.equals("envy") ? 1.8f : 1.5f;
		class_1299<T> type = class_1299.class_1300.method_5903(factory, class_1311.field_6302)
				.method_17687(width, height)
				.method_5905(key);
		return class_2378.method_39197(class_7923.field_41177, key, type);
	}

	/** Registers the default attributes of the sin entities; also forces this class to load. */
	public static void initialize() {
		// Calling this static method runs the class's static initializers to completion first, so
		// PRIDE through LUST are already registered types when these lines read them.
		FabricDefaultAttributeRegistry.register(PRIDE, PrideEntity.attributes());
		FabricDefaultAttributeRegistry.register(GREED, GreedEntity.attributes());
		FabricDefaultAttributeRegistry.register(ENVY, EnvyEntity.attributes());
		FabricDefaultAttributeRegistry.register(GLUTTONY, GluttonyEntity.attributes());
		FabricDefaultAttributeRegistry.register(SLOTH, SlothEntity.attributes());
		FabricDefaultAttributeRegistry.register(LUST, LustEntity.attributes());
	}
}
