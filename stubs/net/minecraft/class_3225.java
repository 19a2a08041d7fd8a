// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Holds the player's game mode. */
public class class_3225 {
    private class_1934 gameMode = class_1934.field_9215;

    /** getGameMode(). */
    public class_1934 method_14257() {
        return gameMode;
    }

    void setGameMode(class_1934 mode) {
        this.gameMode = mode;
    }
}
