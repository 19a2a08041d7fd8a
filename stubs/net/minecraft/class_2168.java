// Stand-in for Minecraft's ServerCommandSource (class_2168): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

import java.util.function.Supplier;

/**
 * Who runs a command: here always a player, with a permission level (the launcher uses 4, an op).
 * World, position and rotation are read from the player when asked, so they follow the player.
 */
public class class_2168 {
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(class_3222 player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return player.method_5682();
    }

    /** getWorld */
    public class_3218 method_9225() {
        return player.method_51469();
    }

    /** getPosition: the player's feet. */
    public class_243 method_9222() {
        return new class_243(player.method_23317(), player.method_23318(), player.method_23321());
    }

    /** getRotation: x is the pitch and y the yaw, as in the game. */
    public class_241 method_9210() {
        return new class_241(player.method_36455(), player.method_36454());
    }

    /** getPlayer: the player, or null for a source without one. */
    public class_3222 method_44023() {
        return player;
    }

    /** getPlayerOrThrow */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /** sendFeedback: the supplier is only asked when the text is shown. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[feedback] " + feedback.get().getString());
    }

    /** sendError */
    public void method_9213(class_2561 message) {
        System.out.println("[error] " + message.getString());
    }
}
