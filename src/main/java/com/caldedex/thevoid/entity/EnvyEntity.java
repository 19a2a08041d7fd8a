/*
 * Ties the ENVY kind to the shared SinEntity base. It also supplies the attribute builder
 * SinEntities.initialize registers for the type: 32, 0.2 and 4.0, the same values Pride, Greed,
 * Gluttony and Lust use.
 */
package com.caldedex.thevoid.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/** Boss entity for ENVY. */
public final class EnvyEntity extends SinEntity {

	public EnvyEntity(class_1299<? extends SinEntity> type, class_1937 world) {
		super(type, world, SinKind.ENVY);
	}

	public static class_5132.class_5133 attributes() {
		return method_26918()
				.method_26868(class_5134.field_23716, 32.0)
				.method_26868(class_5134.field_23719, 0.2)
				.method_26868(class_5134.field_23721, 4.0);
	}
}
