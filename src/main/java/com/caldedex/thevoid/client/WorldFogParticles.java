/*
 * Runs at the end of every client tick. On every second tick while either atmosphere is active, it
 * scatters wisps in a ring around the player. Event 3 wins over the release atmosphere when
 * choosing count, ring size and height. The ticker resets whenever there is no world or player, or
 * neither atmosphere is active, so spawning restarts with a full interval.
 */
package com.caldedex.thevoid.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * Fog particles spawned around the player while the Event 3 blackout or the
 * fusion release atmosphere is active.
 */
public final class WorldFogParticles {
    private static final int SPAWN_INTERVAL_TICKS = 2;
    private static int ticker = 0;

    private WorldFogParticles() {}

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(WorldFogParticles::tick);
    }

    private static void tick(class_310 client) {
        class_638 world = client.field_1687;
        if (world == null || client.field_1724 == null) {
            ticker = 0;
            return;
        }
        boolean event3 = Event3Blackout.isActive();
        boolean release = FusionCinematic.isReleaseAtmosphereActive();
        if (!event3 && !release) {
            ticker = 0;
            return;
        }
        if (++ticker < SPAWN_INTERVAL_TICKS) return;
        ticker = 0;

        // When both are active, Event 3 gives 7 wisps in a 2.8 to 9 block ring; the release
        // atmosphere alone gives 5 wisps in a 4.5 to 13 block ring.
        int wisps = event3 ? 7 : 5;
        double minRadius = event3 ? 2.8 : 4.5;
        double maxRadius = event3 ? 9.0 : 13.0;
        double baseY = client.field_1724.method_23318() + (event3 ? 0.9 : 1.2);
        for (int i = 0; i < wisps; i++) {
            double angle = world.field_9229.method_43058() * Math.PI * 2.0;
            // The radius is spread evenly across the ring. For example, a random 0.5 under Event 3
            // gives 2.8 + 0.5 * 6.2 = 5.9 blocks.
            double radius = minRadius + world.field_9229.method_43058() * (maxRadius - minRadius);
            double x = client.field_1724.method_23317() + Math.cos(angle) * radius;
            double z = client.field_1724.method_23321() + Math.sin(angle) * radius;
            // Height falls between 0.65 below and 2.35 above baseY.
            double y = baseY + (world.field_9229.method_43058() * 3.0 - 0.65);
            // Horizontal drift stays within ±0.006 on each axis, and vertical speed is always
            // upward, from 0.006 to 0.018.
            double vx = (world.field_9229.method_43058() - 0.5) * 0.012;
            double vz = (world.field_9229.method_43058() - 0.5) * 0.012;
            double vy = 0.006 + world.field_9229.method_43058() * 0.012;
            world.method_8406(class_2398.field_11237, x, y, z, vx, vy, vz);

            // The first two wisps also each spawn a second particle type at the same angle. It
            // sits 3 to 8 blocks beyond the outer radius and 1 to 4 blocks above baseY, with
            // slower drift.
            if (i < 2) {
                double farRadius = maxRadius + 3.0 + world.field_9229.method_43058() * 5.0;
                double fx = client.field_1724.method_23317() + Math.cos(angle) * farRadius;
                double fz = client.field_1724.method_23321() + Math.sin(angle) * farRadius;
                double fy = baseY + 1.0 + world.field_9229.method_43058() * 3.0;
                world.method_8406(class_2398.field_22247, fx, fy, fz, (world.field_9229.method_43058() - 0.5) * 0.004, 0.003, (world.field_9229.method_43058() - 0.5) * 0.004);
            }
        }
    }
}
