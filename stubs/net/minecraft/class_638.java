// Stand-in for Minecraft's ClientWorld (class_638): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The singleplayer client's world: it shares the server world's blocks and entities (field_9236
 * is true). It adds the sky and cloud colours (ClientWorldSkyMixin injects at their RETURN by
 * these names) and client-side particles.
 */
public class class_638 extends class_1937 {
    /** Particles fade after this many ticks. */
    private static final int PARTICLE_LIFETIME_TICKS = 40;

    private record Particle(class_2394 type, long bornAt) {
    }

    private final List<Particle> particles = new ArrayList<>();

    public class_638(class_1937 serverWorld) {
        super(serverWorld);
    }

    /**
     * getSkyColor: a day blue (0x78A7FF) scaled by daylight, black at midnight. The camera
     * position is not needed: the flat world has one biome.
     */
    public int getSkyColor(class_243 cameraPos, float tickDelta) {
        return scale(0x78A7FF, daylight(tickDelta));
    }

    /** getCloudsColor: white clouds, dimmed to a tenth of their brightness at night. */
    public int getCloudsColor(float tickDelta) {
        return scale(0xFFFFFF, 0.1F + 0.9F * daylight(tickDelta));
    }

    /** addParticle: kept (not printed) until it fades; the launcher draws the live ones per frame. */
    @Override
    public void method_8406(class_2394 type, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        particles.add(new Particle(type, method_8510()));
    }

    /** For the launcher's frame: one line counting the live particles by type, if any. */
    public void drawParticles() {
        long now = method_8510();
        particles.removeIf(p -> now - p.bornAt() >= PARTICLE_LIFETIME_TICKS);
        if (particles.isEmpty()) {
            return;
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Particle p : particles) {
            counts.merge(p.type().toString(), 1, Integer::sum);
        }
        System.out.println("[draw] particles " + particles.size() + " " + counts);
    }

    /**
     * 1 by day, 0 at night, from the time of day (0 sunrise, 6000 noon, 12000 sunset, 18000
     * midnight), with a short twilight around sunrise and sunset.
     */
    private float daylight(float tickDelta) {
        double dayFraction = ((method_8532() % 24000L) + tickDelta) / 24000.0;
        double d = 0.5 + 2.0 * Math.sin(dayFraction * 2.0 * Math.PI);
        return (float) Math.max(0.0, Math.min(1.0, d));
    }

    private static int scale(int rgb, float factor) {
        int r = Math.round(((rgb >> 16) & 255) * factor);
        int g = Math.round(((rgb >> 8) & 255) * factor);
        int b = Math.round((rgb & 255) * factor);
        return (r << 16) | (g << 8) | b;
    }
}
