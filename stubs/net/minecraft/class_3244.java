// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** The player's connection: a disconnect is printed and removes the player from the server. */
public class class_3244 {
    /** player. */
    public final class_3222 field_14140;
    private final MinecraftServer server;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    /** disconnect(reason). */
    public void method_52396(class_2561 reason) {
        System.out.println("[disconnect] " + field_14140.method_5477().getString() + ": " + reason.getString().replace("\n", " / "));
        server.method_3760().remove(field_14140);
        field_14140.method_31472();
    }
}
