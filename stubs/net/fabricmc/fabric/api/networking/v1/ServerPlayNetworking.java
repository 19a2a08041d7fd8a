// Stand-in for Fabric API's ServerPlayNetworking: plain working behaviour for the mod's code, not Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

import java.util.function.Consumer;

/**
 * Sends payloads to a player: each send is printed as `[packet] <id> -> <player>`. There is no
 * wire: in singleplayer the launcher sets {@link #clientDelivery} to hand the payload object to
 * the client's receivers (ClientPlayNetworking.deliver). This class never names a client class, so
 * a `--server` run loads none; there the hook stays null and packets are only printed.
 */
public final class ServerPlayNetworking {
    /** Set by the launcher when a client is attached; null on a dedicated server. */
    public static Consumer<class_8710> clientDelivery;

    private ServerPlayNetworking() {
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9154<? extends class_8710> id = payload.method_56479();
        // Like the real networking, an unregistered payload type cannot be sent.
        if (!PayloadTypeRegistry.playS2C().contains(id)) {
            throw new IllegalArgumentException("Payload type not registered for play S2C: " + id.comp_2242());
        }
        System.out.println("[packet] " + id.comp_2242() + " -> " + player.method_5477().getString());
        Consumer<class_8710> delivery = clientDelivery;
        if (delivery != null) {
            delivery.accept(payload);
        }
    }
}
