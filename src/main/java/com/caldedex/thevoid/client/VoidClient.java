/*
 * Client entry point that registers event handlers, a network receiver, tick callbacks and one
 * mesh renderer for each entity type. It also shows a compass readout in the action bar, counting
 * ticks only while a player and world exist and no whisper line is showing. Every tenth counted
 * tick, the readout takes the void compass from the main hand, or else from the off hand, and
 * reads its tracked position. If that position is in the current dimension, it prints a direction
 * and a horizontal distance.
 */
package com.caldedex.thevoid.client;

import com.caldedex.thevoid.entity.SinEntities;
import com.caldedex.thevoid.entity.VoidFusionEntity;
import com.caldedex.thevoid.entity.WrathEntity;
import com.caldedex.thevoid.item.VoidItems;
import com.caldedex.thevoid.network.Event3TriggerPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4208;
import net.minecraft.class_9291;
import net.minecraft.class_9334;

public final class VoidClient implements ClientModInitializer {
    /**
     * Counts only ticks that get past the early checks and resets to 0 after each readout. The
     * readout therefore refreshes every 10 counted ticks, which is half a second at 20 ticks per
     * second.
     */
    private static int compassTicker = 0;

    @Override
    public void onInitializeClient() {
        register();
    }

    private static void register() {
        Event2Jumpscare.register();
        Event3Blackout.register();
        // A server payload can start the Event 3 blackout at once, using the client taken from the
        // receiver context.
        ClientPlayNetworking.registerGlobalReceiver(Event3TriggerPayload.ID, (payload, context) -> Event3Blackout.triggerNow(context.client()));
        ClientTickEvents.END_CLIENT_TICK.register(VoidClient::updateCompassHud);
        ClientTickEvents.END_CLIENT_TICK.register(VoidWhisperDialogue::tick);
        FusionCinematic.register();
        WorldFogParticles.register();
        // The numbers after the model name go to SinMeshRenderer, which decides what they mean.
        // Only the fusion entity has a nonzero second number, and its other values are much larger
        // than those of any sin.
        EntityRendererRegistry.register(WrathEntity.ENTITY_TYPE, ctx -> new SinMeshRenderer<>(ctx, "wrath_boned", 1.45F, 0.0F, 2.12F));
        EntityRendererRegistry.register(SinEntities.PRIDE, ctx -> new SinMeshRenderer<>(ctx, "pride_boned", 1.30F, 0.0F, 1.58F));
        EntityRendererRegistry.register(SinEntities.GREED, ctx -> new SinMeshRenderer<>(ctx, "greed_boned", 1.20F, 0.0F, 1.64F));
        EntityRendererRegistry.register(SinEntities.ENVY, ctx -> new SinMeshRenderer<>(ctx, "envy_boned", 1.25F, 0.0F, 2.63F));
        EntityRendererRegistry.register(SinEntities.GLUTTONY, ctx -> new SinMeshRenderer<>(ctx, "gluttony_boned", 1.40F, 0.0F, 1.58F));
        EntityRendererRegistry.register(SinEntities.SLOTH, ctx -> new SinMeshRenderer<>(ctx, "sloth_boned", 1.05F, 0.0F, 1.20F));
        EntityRendererRegistry.register(SinEntities.LUST, ctx -> new SinMeshRenderer<>(ctx, "lust_boned", 1.20F, 0.0F, 1.58F));
        EntityRendererRegistry.register(VoidFusionEntity.ENTITY_TYPE,
                ctx -> new SinMeshRenderer<>(ctx, "void_fusion", 9.0F, 0.08F, 15.82F));
    }

    private static void updateCompassHud(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) return;
        if (VoidWhisperDialogue.isDisplaying()) return;
        if (++compassTicker < 10) return;
        compassTicker = 0;
        class_1799 main = client.field_1724.method_6047();
        // When both hands hold a compass, the main hand wins. Otherwise the off-hand stack is
        // taken, and the next line checks it.
        class_1799 stack = main.method_31574(VoidItems.VOID_COMPASS) ? main : client.field_1724.method_6079();
        if (!stack.method_31574(VoidItems.VOID_COMPASS)) return;
        class_9291 tracker = stack.method_57824(class_9334.field_49614);
        // A compass with no tracking component, or one with an empty target, shows nothing.
        if (tracker == null || tracker.comp_2402().isEmpty()) return;
        class_4208 target = tracker.comp_2402().get();
        if (!target.comp_2207().equals(client.field_1687.method_27983())) return;
        // Adding 0.5 measures to the center of the target block. Only X and Z are used, so height
        // is ignored. Example: target block (10, y, 0) with the player at (0.5, y, 0.5) gives dx
        // 10, dz 0 and a distance of 10.
        double dx = (target.comp_2208().method_10263() + 0.5) - client.field_1724.method_23317();
        double dz = (target.comp_2208().method_10260() + 0.5) - client.field_1724.method_23321();
        int distance = (int) Math.round(Math.sqrt(dx * dx + dz * dz));
        client.field_1724.method_7353(class_2561.method_43470("BÚSSOLA DO VAZIO  •  " + direction(dx, dz) + "  •  " + distance + " blocos").method_27692(class_124.field_1076), true);
    }

    /**
     * Maps a horizontal offset to one of eight Portuguese direction names. atan2(dz, dx) runs from
     * +X toward +Z, which the array treats as east and then south. Adding 22.5 centers each
     * 45-degree sector on its name, and % 8 folds 337.5 to 360 back to east. Example: dx 0, dz 5
     * gives 90 degrees, and floor(112.5 / 45) = 2 picks Sul.
     */
    private static String direction(double dx, double dz) {
        double angle = Math.toDegrees(Math.atan2(dz, dx));
        if (angle < 0) angle += 360.0;
        String[] dirs = {"Leste", "Sudeste", "Sul", "Sudoeste", "Oeste", "Noroeste", "Norte", "Nordeste"};
        return dirs[(int) Math.floor((angle + 22.5) / 45.0) % 8];
    }

}
