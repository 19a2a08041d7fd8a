// Stand-in for Brigadier's RootCommandNode: plain working behaviour for the mod's code, not the library.
package com.mojang.brigadier.tree;

/** The nameless top of the tree; every source may use it and it runs nothing itself. */
public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super("", source -> true, null);
    }
}
