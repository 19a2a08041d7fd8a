// Stand-in for Minecraft's MinecraftClient (class_310): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/**
 * The singleplayer client. The launcher creates one with the joined player and a client world
 * over the server world; method_1551() then returns it.
 */
public class class_310 {
    private static class_310 instance;

    /** The local player: in singleplayer the stand-in uses the server's player object. */
    public class_1657 field_1724;
    /** The client world, sharing the server world's blocks and entities. */
    public class_638 field_1687;
    /** The open screen; null while playing (no screens exist in the stand-in). */
    public class_437 field_1755;
    /** Text renderer handed to HUD draw calls. */
    public final class_327 field_1772 = new class_327();

    private final class_1041 window = new class_1041(427, 240);
    private final class_3300 resourceManager = new class_3300();
    private final class_1060 textureManager = new class_1060(resourceManager);
    private final class_1144 soundManager = new class_1144();
    /** Partial tick of the frame being rendered; the launcher may replace it. */
    public class_9779 renderTickCounter = new class_9779(1.0F);

    public class_310(class_1657 player, class_638 world) {
        this.field_1724 = player;
        this.field_1687 = world;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** isPaused: the stand-in never pauses (no pause screen). */
    public boolean method_1493() {
        return false;
    }

    public class_9779 method_61966() {
        return renderTickCounter;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_1144 method_1483() {
        return soundManager;
    }
}
