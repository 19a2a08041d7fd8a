// Stand-in for Brigadier's CommandContext: plain working behaviour for the mod's code, not the library.
package com.mojang.brigadier.context;

/** Handed to a running command: who runs it (literal-only trees carry no parsed arguments). */
public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
