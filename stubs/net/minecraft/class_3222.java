// Stand-in for Minecraft's ServerPlayerEntity (class_3222): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** The server's player: game mode in its interaction manager, a connection, its server world. */
public class class_3222 extends class_1657 {
    /** interactionManager. */
    public final class_3225 field_13974 = new class_3225();
    /** networkHandler. */
    public class_3244 field_13987;
    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
    }

    /** getServerWorld(). */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public boolean method_7337() {
        return field_13974.method_14257() == class_1934.field_9220;
    }

    @Override
    public boolean method_7325() {
        return field_13974.method_14257() == class_1934.field_9219;
    }

    /** changeGameMode(mode): false when already in it. */
    public boolean method_7336(class_1934 mode) {
        if (field_13974.method_14257() == mode) {
            return false;
        }
        field_13974.setGameMode(mode);
        return true;
    }
}
