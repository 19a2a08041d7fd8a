// Stand-in for Minecraft's SimpleParticleType (class_2400): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A particle kind without parameters, known by its id. */
public final class class_2400 implements class_2394 {
    private final String id;

    class_2400(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
