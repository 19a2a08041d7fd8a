// Stand-in for Brigadier's CommandDispatcher: plain working behaviour for the mod's code, not the library.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/** Holds the command tree and runs input against it by walking literal nodes word by word. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    /**
     * Adds the built literal under the root and returns the node that is now in the tree: when a
     * literal of that name already exists the new one is merged into it, and the existing node is
     * returned.
     */
    @SuppressWarnings("unchecked")
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        return (LiteralCommandNode<S>) root.getChild(built.getName());
    }

    /**
     * Runs input such as "thevoid final status" (no leading slash) for the source. A word that
     * names no child, or a child whose requirement refuses the source, makes the command unknown;
     * ending on a node without a command makes it incomplete.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String trimmed = input.trim();
        if (trimmed.isEmpty()) {
            throw new CommandSyntaxException("Unknown or incomplete command: empty input");
        }
        CommandNode<S> node = root;
        for (String word : trimmed.split(" +")) {
            CommandNode<S> child = node.getChild(word);
            if (child == null || !child.canUse(source)) {
                throw new CommandSyntaxException("Unknown or incomplete command: '" + word + "' in '" + trimmed + "'");
            }
            node = child;
        }
        Command<S> command = node.getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: '" + trimmed + "' needs more words");
        }
        return command.run(new CommandContext<>(source));
    }
}
