// Stand-in for Minecraft's ParticleEffect (class_2394): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Something that can be shown as a particle. */
public interface class_2394 {
}
