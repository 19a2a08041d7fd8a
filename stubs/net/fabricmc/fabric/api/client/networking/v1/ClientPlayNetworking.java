// Stand-in for Fabric API's ClientPlayNetworking: plain working behaviour for the mod's code, not Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.class_310;
import net.minecraft.class_8710;

import java.util.HashMap;
import java.util.Map;

/**
 * Client receivers by payload id. The launcher hands each payload the server sends to
 * {@link #deliver}, which runs the receiver registered for its id.
 */
public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    /** Returns false when a receiver for that id already exists (it is kept). */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id,
            PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** For the launcher: runs the receiver of the payload's id; an unhandled id is printed. */
    @SuppressWarnings("unchecked")
    public static void deliver(class_310 client, class_8710 payload) {
        PlayPayloadHandler<class_8710> handler =
                (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        if (handler == null) {
            System.out.println("[packet] no client receiver for " + payload.method_56479().comp_2242());
            return;
        }
        handler.receive(payload, () -> client);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /** What a receiver gets besides the payload. */
    @FunctionalInterface
    public interface Context {
        class_310 client();
    }
}
