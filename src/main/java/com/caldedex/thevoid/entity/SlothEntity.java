/*
 * Concrete SLOTH sin whose attribute builder sets three values (32, 0.20, 4) on top of the
 * class_1588.method_26918 defaults.
 */
package com.caldedex.thevoid.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public final class SlothEntity extends SinEntity {

	public SlothEntity(class_1299<? extends SinEntity> type, class_1937 world) {
		super(type, world, SinKind.SLOTH);
	}

	public static class_5132.class_5133 attributes() {
		return class_1588.method_26918()
				.method_26868(class_5134.field_23716, 32.0D)
				.method_26868(class_5134.field_23719, 0.20D)
				.method_26868(class_5134.field_23721, 4.0D);
	}
}
