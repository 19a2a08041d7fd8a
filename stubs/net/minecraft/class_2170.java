// Stand-in for Minecraft's CommandManager (class_2170): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

/** Helpers for building server commands. */
public class class_2170 {
    /** literal: a builder for one fixed word run by a server command source. */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** RegistrationEnvironment: which kind of server the commands are registered for. */
    public enum class_5364 {
        /** DEDICATED: a `--server` run. */
        field_25420,
        /** INTEGRATED: singleplayer, the launcher's default. */
        field_25421
    }
}
