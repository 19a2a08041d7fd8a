/*
 * Defines a network payload with no fields under the id thevoid:event3_trigger. Its codec is built
 * from one shared INSTANCE, and method_56479 returns ID as the payload's type.
 */
package com.caldedex.thevoid.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record Event3TriggerPayload() implements class_8710 {
	public static final class_8710.class_9154<Event3TriggerPayload> ID = new class_8710.class_9154<>(
		class_2960.method_60655("thevoid", "event3_trigger")
	);
	public static final Event3TriggerPayload INSTANCE = new Event3TriggerPayload();
	public static final class_9139<class_9129, Event3TriggerPayload> CODEC =
		class_9139.method_56431(INSTANCE);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
