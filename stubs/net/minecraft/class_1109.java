// Stand-in for Minecraft's PositionedSoundInstance (class_1109): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A non-positional (master) client sound. */
public class class_1109 implements class_1113 {
    private final class_2960 id;

    private class_1109(class_2960 id) {
        this.id = id;
    }

    /** master(sound, pitch, volume): pitch and volume are not heard here, so only the id is kept. */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound.method_14833());
    }

    @Override
    public class_2960 method_4775() {
        return id;
    }
}
