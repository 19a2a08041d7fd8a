// Stand-in for Brigadier's CommandSyntaxException: plain working behaviour for the mod's code, not the library.
package com.mojang.brigadier.exceptions;

/** Thrown when input does not name a runnable command, or a command cannot run for its source. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
