// Stand-in for the Minecraft client's loop for one singleplayer player: client entrypoints, client ticks and frames.
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joml.Vector4f;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_758;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.class_9958;
import net.minecraft.server.MinecraftServer;

/**
 * The client side of a singleplayer game; only a client run loads this class (and, through it,
 * every client stand-in). Frames are not drawn: each step prints what it computed.
 */
final class ClientGame {

    /** Render distance in blocks (12 chunks), the fog's view distance. */
    private static final float VIEW_DISTANCE = 192.0F;
    /** Entities farther than this from the player are not rendered. */
    private static final double RENDER_RANGE = 64.0;
    /** Full brightness, packed block/sky light as renderers receive it. */
    private static final int FULL_LIGHT = 0xF000F0;

    private final class_310 client;
    private final class_638 world;
    private final class_4184 camera = new class_4184();
    private final Map<class_1299<?>, class_897<?, ?>> renderers = new HashMap<>();

    private ClientGame(class_310 client, class_638 world) {
        this.client = client;
        this.world = world;
    }

    /** Every `client` entrypoint's onInitializeClient, after the `main` ones. */
    static void initialize(List<String> clientEntrypoints) throws Exception {
        for (String name : clientEntrypoints) {
            ((ClientModInitializer) Game.instantiate(name)).onInitializeClient();
        }
    }

    /** The client joins the server's player: its world, its renderers, and the packet hook. */
    static ClientGame attach(MinecraftServer server, class_3222 player) {
        class_638 world = new class_638(server.method_30002());
        class_310 client = new class_310(player, world);
        ClientGame game = new ClientGame(client, world);
        // Singleplayer: what the server sends to the player reaches the client's receivers directly.
        ServerPlayNetworking.clientDelivery = payload -> ClientPlayNetworking.deliver(client, payload);
        class_5617.class_5618 context = new class_5617.class_5618();
        for (Map.Entry<class_1299<?>, class_5617<?>> e : EntityRendererRegistry.factories().entrySet()) {
            game.renderers.put(e.getKey(), e.getValue().create(context));
        }
        return game;
    }

    void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** One frame: camera, fog, sky and clouds, the entities near the player, particles, then the HUD. */
    void frame() {
        float tickDelta = client.method_61966().method_60637(false);
        camera.update(client.field_1724, tickDelta);
        System.out.println(String.format(Locale.ROOT, "[camera] yaw=%.1f pitch=%.1f",
                camera.method_19330(), camera.method_19329()));

        Vector4f fogColor = class_758.getFogColor(camera, tickDelta, world, (int) (VIEW_DISTANCE / 16), 0.0F);
        class_9958 fog = class_758.applyFog(camera, class_758.class_4596.field_20946, fogColor, VIEW_DISTANCE,
                false, tickDelta);
        System.out.println(String.format(Locale.ROOT, "[fog] start=%.2f end=%.2f color=%s",
                fog.comp_3009(), fog.comp_3010(), rgb(fog.comp_3012(), fog.comp_3013(), fog.comp_3014())));
        System.out.println("[sky] " + rgb(world.getSkyColor(camera.method_19326(), tickDelta)));
        System.out.println("[clouds] " + rgb(world.getCloudsColor(tickDelta)));

        renderEntities(tickDelta);
        world.drawParticles();
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), client.method_61966());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderEntities(float tickDelta) {
        class_4597.class_4598 buffers = new class_4597.class_4598();
        for (class_1297 entity : world.method_27909()) {
            class_897 renderer = renderers.get(entity.method_5864());
            if (renderer == null || entity == client.field_1724
                    || entity.method_5858(client.field_1724) > RENDER_RANGE * RENDER_RANGE) {
                continue;
            }
            System.out.println("[render] " + class_7923.field_41177.method_10221(entity.method_5864()) + " at "
                    + Game.xyz(entity.method_23317(), entity.method_23318(), entity.method_23321()));
            // Drawn relative to the camera, as the game's world renderer does.
            class_4587 matrices = new class_4587();
            matrices.method_22904(entity.method_23317() - camera.method_19326().field_1352,
                    entity.method_23318() - camera.method_19326().field_1351,
                    entity.method_23321() - camera.method_19326().field_1350);
            renderer.method_3936(renderer.method_62425(entity, tickDelta), matrices, buffers, FULL_LIGHT);
            buffers.method_22993();
        }
    }

    private static String rgb(float r, float g, float b) {
        return rgb((channel(r) << 16) | (channel(g) << 8) | channel(b));
    }

    private static int channel(float c) {
        return Math.round(Math.max(0.0F, Math.min(1.0F, c)) * 255.0F);
    }

    private static String rgb(int color) {
        return String.format("#%06x", color & 0xFFFFFF);
    }
}
