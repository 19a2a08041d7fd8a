// Stand-in for Minecraft's PlayerManager (class_3324): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** The players connected to the server. */
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** getPlayer(uuid), or null. */
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) {
            if (p.method_5667().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    /** sendCommandTree(player): printed as the packet it would be. */
    public void method_14576(class_3222 player) {
        System.out.println("[packet] minecraft:commands -> " + player.method_5477().getString());
    }

    /** Stand-in glue: the server adds a joining player. */
    public void add(class_3222 player) {
        players.add(player);
    }

    /** Stand-in glue: a disconnect removes the player. */
    public void remove(class_3222 player) {
        players.remove(player);
    }
}
