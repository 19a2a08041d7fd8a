/*
 * Renders Sin entities. Each frame, method_62354 fills a SinRenderState from the entity and the
 * local player: color, health ratio, motion flags, yaw and an animation clock. method_3936 then
 * resolves the mesh if the constructor left it unset, lifts, scales and turns the model, and wraps
 * the mesh draw in a pulsing shader tint that it resets afterwards. The void_fusion mesh and
 * meshes ending in _boned load on first draw, the _boned ones through BoneAnimatedGlbMesh.
 */
package com.caldedex.thevoid.client;

import com.caldedex.thevoid.VoidMod;
import com.caldedex.thevoid.entity.SinEntity;
import com.caldedex.thevoid.entity.VoidFusionEntity;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1044;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

public final class SinMeshRenderer<T extends SinEntity> extends class_897<T, SinRenderState> {
    /**
     * Null until the first draw for lazily loaded names; once set, it is kept.
     */
    private VoidMesh mesh;
    private BoneAnimatedGlbMesh boneMesh;
    private final String meshName;
    private final float yOffset, scale;

    public SinMeshRenderer(class_5617.class_5618 ctx, String meshName, float shadow,
                            float yOffset, float scale) {
        super(ctx);
        this.meshName = meshName;
        // All other names load here, so a broken static GLB throws from the constructor rather
        // than at draw time.
        this.mesh = ("void_fusion".equals(meshName) || meshName.endsWith("_boned"))
            ? null : GlbMesh.get(meshName);
        this.field_4673 = shadow;
        this.yOffset = yOffset; this.scale = scale;
    }

    @Override
    public SinRenderState method_55269() {
        return new SinRenderState();
    }

    @Override
    public void method_62354(T entity, SinRenderState state, float tickProgress) {
        super.method_62354(entity, state, tickProgress);
        boolean fusionEntity = entity instanceof VoidFusionEntity;
        // Fusion entities use white, which leaves the tint at 1.0 before the vitality factor is
        // applied.
        state.sinColor = fusionEntity ? 0xFFFFFF : entity.getKind().getColor();
        float maxHealth = entity.method_6063();
        // Clamped to [0,1]. A non-positive maximum health counts as full health, which avoids
        // dividing by zero.
        state.healthRatio = maxHealth > 0.0f ? Math.max(0f, Math.min(1f, entity.method_6032() / maxHealth)) : 1f;
        // Horizontal speed decides whether the movement animation plays.
        state.moving = entity.method_18798().method_37268() > 0.0004;
        state.eating = entity.isEatingAnimation();
        state.sinId = fusionEntity ? -1 : entity.getKind().getId();
        // Per-kind phase offset so different Sins don't animate in unison.
        state.animationSeed = fusionEntity ? 0.0f : entity.getKind().getId() * 1.91f;
        state.bodyYaw = entity.method_5705(tickProgress);
        class_310 client = class_310.method_1551();
        class_1657 focused = client.field_1724;
        // Focus requires a living player in the same world, within method_5858 distance 225, who
        // passes neither the method_7337 check nor the method_7325 check.
        state.hasPlayerFocus = focused != null && focused.method_5805()
            && !focused.method_7337() && !focused.method_7325()
            && focused.method_37908() == entity.method_37908()
            && entity.method_5858(focused) <= 225.0;
        if (state.hasPlayerFocus) {
            double dx = focused.method_23317() - entity.method_23317(), dz = focused.method_23321() - entity.method_23321();
            // When the player is almost exactly above or below, no bearing can be computed, so a
            // fixed 180 is used.
            if (dx * dx + dz * dz > 1.0e-6) {
                // For example, a player 1 block east (dx=1, dz=0) gives atan2(-1, 0) = -90
                // degrees, so targetYaw becomes 90.
                float targetYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
                // The mesh is turned by the negated bearing to face the player.
                state.targetYaw = -targetYaw;
            } else state.targetYaw = 180.0f;
        } else {
            // Without focus, the mesh follows the entity's own yaw, negated as in the focused
            // case.
            state.targetYaw = -entity.method_5705(tickProgress);
        }
        // Animation runs on client world time, falling back to the entity age.
        state.animationClock = class_310.method_1551().field_1687 != null
            ? class_310.method_1551().field_1687.method_8510() + tickProgress
            : state.field_53328;
    }

    @Override
    public void method_3936(SinRenderState state, class_4587 matrices,
                       class_4597 vertexConsumers, int light) {
        // A failed load is logged and the frame is skipped. mesh stays null, so every later frame
        // tries the load again and logs again.
        if (mesh == null) {
            try {
                if (meshName.endsWith("_boned")) {
                    if (boneMesh == null) boneMesh = BoneAnimatedGlbMesh.get(meshName);
                    mesh = boneMesh;
                } else mesh = GlbMesh.get(meshName);
            } catch (Throwable t) {
                VoidMod.LOGGER.error("The Void: could not load GLB renderer asset {}", meshName, t);
                return;
            }
        }

        // Configure sampling of the mesh's base-color texture.
        class_1044 baseColor = class_310.method_1551().method_1531().method_4619(mesh.texture());
        baseColor.method_4527(true, true);
        baseColor.method_65924(false);
        float time = state.animationClock + state.animationSeed;
        // Maps sin into [0,1]. At time * 0.13, one full cycle takes about 48 units of time.
        float pulse = (float) ((Math.sin(time * 0.13f) + 1.0) * 0.5);
        // Fusion entities have sinId -1 and get 1.0. profile and the intensity below are passed on
        // to renderAnimated.
        float profile = switch (state.sinId) {
            case 0 -> 1.55f;
            case 1 -> 0.75f;
            case 2 -> 1.10f;
            case 3 -> 1.00f;
            case 4 -> 1.45f;
            case 5 -> 0.55f;
            case 6 -> 1.35f;
            default -> 1.0f;
        };
        if (state.moving) profile += 0.8f;
        if (state.eating) profile += 1.0f;

        // Subtle whole-body bob, stronger while moving or eating.
        float globalBob = (float) Math.sin(time * 0.095f) * 0.010f;
        if (state.moving) globalBob += Math.abs((float) Math.sin(time * 0.30f)) * 0.012f;
        if (state.eating) globalBob += 0.006f;
        // Lift the model by its lowest point so it rests at the profile's Y offset.
        double groundOffset = -mesh.minY() * scale;
        // Pushed here and popped after the mesh draw, so super.method_3936 receives the matrix
        // stack as it was passed in.
        matrices.method_22903();
        matrices.method_22904(0.0, yOffset + groundOffset + globalBob, 0.0);
        matrices.method_22905(scale, scale, scale);

        // The rotation comes after the scale, so it turns the model about its own vertical axis.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(state.targetYaw));

        class_4588 vertices = vertexConsumers.getBuffer(mesh.layer());
        float red = ((state.sinColor >> 16) & 255) / 255.0f;
        float green = ((state.sinColor >> 8) & 255) / 255.0f;
        float blue = (state.sinColor & 255) / 255.0f;
        // Gentle pulsing shader tint toward the Sin's color.
        float tint = 0.84f + pulse * 0.10f;
        // Moves each channel 16% (times tint) of the way from white toward the Sin color. For
        // example, red 0 with tint 0.84 gives 1 - 0.1344 = 0.8656.
        red = 1.0f + (red - 1.0f) * 0.16f * tint;
        green = 1.0f + (green - 1.0f) * 0.16f * tint;
        blue = 1.0f + (blue - 1.0f) * 0.16f * tint;
        // Low health dims the tint slightly.
        float vitality = 0.90f + state.healthRatio * 0.10f;
        red *= vitality;
        green *= vitality;
        blue *= vitality;
        RenderSystem.setShaderColor(red, green, blue, 1.0f);
        // Light is passed as a fixed value rather than the light parameter. Intensity is 1.35
        // while moving and 1.0 otherwise.
        mesh.renderAnimated(matrices, vertices, 0xF000F0, time, profile,
            state.eating, state.sinId, state.moving ? 1.35f : 1.0f);
        // Resets the global shader color right after the mesh, so later draws are not tinted.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        matrices.method_22909();
        super.method_3936(state, matrices, vertexConsumers, light);
    }

}
