// Stand-in for Fabric API's PayloadTypeRegistry: plain working behaviour for the mod's code, not Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.HashMap;
import java.util.Map;

/** Payload ids and their codecs, per direction; a payload must be registered before it is sent. */
public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>();

    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry() {
    }

    /** Server-to-client payloads of the play phase. */
    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.containsKey(id)) {
            throw new IllegalArgumentException("Payload type already registered: " + id.comp_2242());
        }
        codecs.put(id, codec);
    }

    boolean contains(class_8710.class_9154<?> id) {
        return codecs.containsKey(id);
    }
}
