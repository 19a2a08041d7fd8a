/*
 * Sets the mod up at startup: it initializes the item, entity and sound registries, registers a
 * server-to-client payload, and hooks into server start, tick, player join and command
 * registration. When VoidEndingState reports the world lost, a joining player is refused.
 * Otherwise the player gets a chat welcome and an entry in pendingCommandResync, and a per-tick
 * listener counts that entry down and then resends the command tree. The /voidreset, /thevoid and
 * /spawn commands hand off to private static handlers that give items, read or clear
 * VoidEndingState, ask HorrorDirector for reports, or spawn entities. The resync map is the only
 * mutable state in the class, and only the join and tick callbacks touch it.
 */
package com.caldedex.thevoid;

import com.caldedex.thevoid.entity.SinEntities;
import com.caldedex.thevoid.entity.SinEntity;
import com.caldedex.thevoid.entity.VoidFusionEntity;
import com.caldedex.thevoid.entity.WrathEntity;
import com.caldedex.thevoid.horror.HorrorDirector;
import com.caldedex.thevoid.horror.TheVoidSounds;
import com.caldedex.thevoid.item.VoidItems;
import com.caldedex.thevoid.network.Event3TriggerPayload;
import com.caldedex.thevoid.world.RuinGenerator;
import com.caldedex.thevoid.world.VoidEndingState;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point of The Void: registers content, server events and commands.
 */
public final class VoidMod implements ModInitializer {

    /**
     * Also names the logger below, so every log line from this class is tagged with the mod id.
     */
    public static final String MOD_ID = "thevoid";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Players who joined recently, mapped to the ticks left before their
     * command tree is re-sent (a safety net against a stale client-side sync).
     */
    private static final Map<UUID, Integer> pendingCommandResync = new HashMap<>();

    /**
     * Called by the Fabric loader at mod init. Apart from the content initializers, it only
     * registers callbacks. None of the event bodies run here; they fire later, when the server
     * starts, ticks, accepts a player or builds its command dispatcher.
     */
    @Override
    public void onInitialize() {
        VoidItems.initialize();
        WrathEntity.initialize();
        SinEntities.initialize();
        VoidFusionEntity.initialize();
        TheVoidSounds.initialize();

        // Registers the payload type for the server-to-client play direction. Event3TriggerPayload
        // must be registered here before the server can send it to a client.
        PayloadTypeRegistry.playS2C().register(
                Event3TriggerPayload.ID, Event3TriggerPayload.CODEC);

        // Make sure the world structures exist once the server has started.
        ServerLifecycleEvents.SERVER_STARTED.register(server ->
                RuinGenerator.ensureWorldStructures(server));

        // Runs once at the end of every server tick. It is a separate listener from the resync
        // countdown registered below, and both are hooked to the same END_SERVER_TICK event.
        ServerTickEvents.END_SERVER_TICK.register(HorrorDirector::tick);

        // On join: refuse players once the world is lost, otherwise greet them
        // and schedule a command-tree resend a couple of seconds later.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Reads the ending state from the world returned by method_30002. finalStatus and
            // finalReset read the same world, so the join check and the ending commands share one
            // VoidEndingState.
            VoidEndingState ending = VoidEndingState.get(server.method_30002());
            if (ending.isWorldLost()) {
                // The refusal message goes to the handler, and the return below exits before the
                // welcome and the resync entry. A refused player is therefore never queued for a
                // command resend.
                handler.method_52396(class_2561.method_43470(
                                "O mundo foi consumido pelo Void.\nNão é mais possível retornar.")
                        .method_27695(class_124.field_1079, class_124.field_1067));
                return;
            }
            sendWelcomeMessage(handler.field_14140);
            // Keyed by the player's UUID with 40 ticks, which at the standard 20 ticks per second
            // is the "couple of seconds" above. If the same UUID rejoins before the countdown
            // ends, put replaces the value and the countdown restarts at 40.
            pendingCommandResync.put(handler.field_14140.method_5667(), 40);
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Skips creating an iterator on the usual tick when nobody is waiting.
            if (pendingCommandResync.isEmpty()) {
                return;
            }
            // Uses an explicit iterator so finished entries can be dropped through it.remove().
            // Calling pendingCommandResync.remove inside this loop would throw
            // ConcurrentModificationException on the next step.
            Iterator<Map.Entry<UUID, Integer>> it = pendingCommandResync.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, Integer> entry = it.next();
                // Worked example: the value stored at join is 40. The first tick computes 39 and
                // stores it, and so on down. On the 40th tick after joining, remaining is 0, so
                // the tree is resent and the entry removed.
                int remaining = entry.getValue() - 1;
                if (remaining <= 0) {
                    // Looks the player up by UUID. If they have already disconnected, the lookup
                    // gives null and the entry is simply dropped without a resend.
                    class_3222 player = server.method_3760().method_14602(entry.getKey());
                    if (player != null) {
                        server.method_3760().method_14576(player);
                        LOGGER.info("The Void: re-sent the command tree to " + player.method_5477().getString() + " (safety net against a stale client-side sync).");
                    }
                    // Removes the entry whether or not the player was found, so each join
                    // schedules at most one resend.
                    it.remove();
                } else {
                    entry.setValue(remaining);
                }
            }
        });

        // Every command below is registered inside this callback, which runs whenever the server
        // builds its command dispatcher. The handlers are static methods of this class.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // /voidreset — resets the horror director (op 2).
            dispatcher.register(class_2170.method_9247("voidreset")
                    .requires(source -> source.method_9259(2))
                    .executes(ctx -> {
                        // Resets HorrorDirector for the whole server the command ran on, not only
                        // for the player who ran it.
                        HorrorDirector.reset(ctx.getSource().method_9211());
                        ctx.getSource().method_9226(() ->
                                        class_2561.method_43470("The Void has gone silent.")
                                                .method_27692(class_124.field_1063), true);
                        // Returning 1 tells Brigadier the command succeeded once. The handlers
                        // below return 0 on their refusal paths.
                        return 1;
                    }));

            // The main /thevoid tree: the Event 3 trigger plus the final /
            // ending commands.
            LiteralCommandNode<class_2168> thevoidNode = dispatcher.register(class_2170.method_9247("thevoid")
                    // /thevoid evento 3 — manual trigger for Event 3.
                    .then(class_2170.method_9247("evento")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9247("3")
                                    .executes(VoidMod::startEvent3Command)))
                    // The ending commands. 'status' and 'check' are open to
                    // survival and creative players; the test kit, key and
                    // reset are creative-only.
                    .then(class_2170.method_9247("final")
                            .then(class_2170.method_9247("givekit")
                                    .requires(VoidMod::canUseCreativeOnly)
                                    .then(class_2170.method_9247("seal")
                                            .executes(ctx -> giveFinalKit(ctx, false)))
                                    .then(class_2170.method_9247("key")
                                            .executes(ctx -> giveFinalKit(ctx, true))))
                            .then(class_2170.method_9247("key")
                                    .requires(VoidMod::canUseCreativeOnly)
                                    .executes(VoidMod::giveVoidKey))
                            .then(class_2170.method_9247("status")
                                    .requires(VoidMod::canUsePublicFinalCommands)
                                    .executes(VoidMod::finalStatus))
                            .then(class_2170.method_9247("check")
                                    .requires(VoidMod::canUsePublicFinalCommands)
                                    .executes(VoidMod::finalCheck))
                            .then(class_2170.method_9247("reset")
                                    .requires(VoidMod::canUseCreativeOnly)
                                    .executes(VoidMod::finalReset))));

            // Diagnostic: log the children Brigadier actually registered under
            // 'thevoid'.
            List<String> childNames = new ArrayList<>();
            // getChildren lists only direct children, so the log shows "evento" and "final" but
            // none of the nested literals such as status or check.
            for (CommandNode<class_2168> child : thevoidNode.getChildren()) {
                childNames.add(child.getName());
            }
            LOGGER.info("The Void: 'thevoid' command registered with children: " + childNames);

            // /spawn — op-only test shortcuts, a separate top-level command.
            // Spawns an individual sin, or the Superfusion via 'fusion'.
            dispatcher.register(class_2170.method_9247("spawn")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("wrath").executes(ctx -> spawnSin(ctx, SinEntities.WRATH)))
                    .then(class_2170.method_9247("pride").executes(ctx -> spawnSin(ctx, SinEntities.PRIDE)))
                    .then(class_2170.method_9247("greed").executes(ctx -> spawnSin(ctx, SinEntities.GREED)))
                    .then(class_2170.method_9247("envy").executes(ctx -> spawnSin(ctx, SinEntities.ENVY)))
                    .then(class_2170.method_9247("gluttony").executes(ctx -> spawnSin(ctx, SinEntities.GLUTTONY)))
                    .then(class_2170.method_9247("sloth").executes(ctx -> spawnSin(ctx, SinEntities.SLOTH)))
                    .then(class_2170.method_9247("lust").executes(ctx -> spawnSin(ctx, SinEntities.LUST)))
                    .then(class_2170.method_9247("fusion").executes(VoidMod::spawnFusion)));
        });
    }

    /**
     * Starts Event 3 for the player who ran the command.
     */
    private static int startEvent3Command(CommandContext<class_2168> context) throws CommandSyntaxException {
        // The throws clause lets a failing player lookup propagate to Brigadier, which reports it
        // to the sender, and Event 3 is not started.
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        // Refuses players who are not alive, reporting the error and returning 0 so Brigadier
        // counts the command as failed.
        if (!player.method_5805()) {
            source.method_9213(class_2561.method_43470("Você precisa estar vivo para iniciar o Evento 3."));
            return 0;
        }
        // Either check failing is enough to refuse. Together they screen out the modes that the
        // error message excludes, before any Event 3 state is touched.
        if (player.method_7337() || player.method_7325()) {
            source.method_9213(class_2561.method_43470("O Evento 3 só pode ser iniciado no modo Sobrevivência."));
            return 0;
        }

        // Starts Event 3 only after both guards pass. HorrorDirector drives the event itself; the
        // message below only tells the player what to watch for.
        HorrorDirector.startEvent3For(player);
        source.method_9226(() -> class_2561.method_43470("Evento 3 iniciado. Observe se a entidade aparece atrás/de lado de você.")
                .method_27695(class_124.field_1079, class_124.field_1067), true);
        LOGGER.info("The Void: manual Event 3 command executed by {}.", player.method_5477().getString());
        return 1;
    }

    /**
     * Chat welcome shown to a player when they join the world.
     */
    private static void sendWelcomeMessage(class_3222 player) {
        // The join callback passes the handler's player field straight in, so this guard keeps a
        // null from reaching the chat calls.
        if (player == null) {
            return;
        }
        player.method_7353(class_2561.method_43470("D7 FROM THE VOID")
                .method_27695(class_124.field_1064, class_124.field_1067), false);
        player.method_7353(class_2561.method_43470("IMPORTANT: This mod is still in development.")
                .method_27695(class_124.field_1063, class_124.field_1067), false);
        player.method_7353(class_2561.method_43470("Explore the ancient ruin near the beginning of your adventure. It contains clues that lead into the rest of the mod.")
                .method_27692(class_124.field_1080), false);
        player.method_7353(class_2561.method_43470("Use /thevoid final check to inspect the ritual at your current location.")
                .method_27692(class_124.field_1062), false);
        player.method_7353(class_2561.method_43470("Use /thevoid final status to see the current state of the two possible endings.")
                .method_27692(class_124.field_1062), false);
        player.method_7353(class_2561.method_43470("There are two endings, each reached through a different ritual.")
                .method_27695(class_124.field_1079, class_124.field_1067), false);
        player.method_7353(class_2561.method_43470("The mod also adds several items, including the Void Key.")
                .method_27692(class_124.field_1080), false);
        player.method_7353(class_2561.method_43470("Void Key recipe: 6 Void Fragments + 1 Diamond in the center.")
                .method_27692(class_124.field_1064), false);
        player.method_7353(class_2561.method_43470("Explore, investigate, and discover the rest yourself.")
                .method_27695(class_124.field_1063, class_124.field_1056), false);
    }

    // ===== Final / ending commands =====

    private static boolean canUsePublicFinalCommands(class_2168 source) {
        // A source with no player yields null here and is refused. Only an actual player in one of
        // the allowed modes can run status and check.
        class_3222 player = source.method_44023();
        if (player == null) {
            return false;
        }
        // Allows the command when the game mode equals field_9215 or when method_7337 is true.
        // These two cases are the survival-or-creative rule stated on the command tree.
        return player.field_13974.method_14257() == class_1934.field_9215 || player.method_7337();
    }

    /**
     * Uses the same null-then-method_7337 test as above but without the game-mode alternative.
     * This narrower rule gates givekit, key and reset.
     */
    private static boolean canUseCreativeOnly(class_2168 source) {
        class_3222 player = source.method_44023();
        return player != null && player.method_7337();
    }

    /**
     * Gives a ritual-test kit: the Void Fragment, one stone of each sin, the
     * ending item (the Void Key for Final 2) and eight candles.
     */
    private static int giveFinalKit(CommandContext<class_2168> context, boolean key) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("A player is required."));
            return 0;
        }

        // Each call gives one stack: nine single items, then a stack of eight from
        // class_1802.field_27024. The handler does not check the return value of method_7270.
        player.method_7270(new class_1799(VoidItems.VOID_FRAGMENT));
        player.method_7270(new class_1799(VoidItems.PRIDE_STONE));
        player.method_7270(new class_1799(VoidItems.GREED_STONE));
        player.method_7270(new class_1799(VoidItems.WRATH_STONE));
        player.method_7270(new class_1799(VoidItems.ENVY_STONE));
        player.method_7270(new class_1799(VoidItems.GLUTTONY_STONE));
        player.method_7270(new class_1799(VoidItems.SLOTH_STONE));
        player.method_7270(new class_1799(VoidItems.LUST_STONE));
        // The key flag picks the ending item. The Final 2 kit gets VOID_KEY, and the seal kit gets
        // class_1802.field_8477 instead.
        player.method_7270(new class_1799(key ? VoidItems.VOID_KEY : class_1802.field_8477));
        player.method_7270(new class_1799(class_1802.field_27024, 8));

        // The message asks for seven or more candles, so the eight handed out leave one spare. The
        // ending named in it follows the same key flag as the item above.
        source.method_9226(() -> class_2561.method_43470("Final ritual test kit given ("
                                + (key ? "Final 2 — Liberação" : "Final 1 — Selamento")
                                + "). Place 7+ candles in a circle around yourself, drop the items inside it.")
                        .method_27692(class_124.field_1076), true);
        return 1;
    }

    /** Hands the player a finished Void Key. */
    private static int giveVoidKey(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("A player is required."));
            return 0;
        }
        // Gives the key with no ritual items, for testing steps that need the key alone. It is
        // refused the same way as givekit when no player is attached.
        player.method_7270(new class_1799(VoidItems.VOID_KEY));
        source.method_9226(() -> class_2561.method_43470("Void Key given.")
                .method_27692(class_124.field_1076), true);
        return 1;
    }

    /** Shows whether either ending has been completed. */
    private static int finalStatus(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        VoidEndingState ending = VoidEndingState.get(source.method_9211().method_30002());
        // Maps the stored final state to text. For example, state 2 with getCorruptionPercent() of
        // 37 gives "CORRUPTION IN PROGRESS (37%)". Any value other than 1, 2 or 3, including 0,
        // falls to NONE.
        String state = switch (ending.getFinalState()) {
            case 1 ->
                    "SEALED (Final 1 — the passage is permanently closed)";
            case 2 ->
                    "CORRUPTION IN PROGRESS (" + ending.getCorruptionPercent() + "%)";
            case 3 ->
                    "WORLD LOST (Final 2 complete — corruption total, re-entry blocked)";
            default -> "NONE (no final ritual completed yet)";
        };
        // Passes false where the state-changing commands pass true, keeping this read-only report
        // separate from their broadcast path.
        source.method_9226(() -> class_2561.method_43470("The Void — final state: " + state)
                .method_27692(class_124.field_1080), false);
        return 1;
    }

    /** Reports the ritual status at the player's position. */
    private static int finalCheck(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("A player is required."));
            return 0;
        }

        class_3218 world = player.method_51469();
        // HorrorDirector builds the whole report from the player's world and the position from
        // method_24515. This method only prefixes a header and sends the result.
        String report = HorrorDirector.describeRitualStatus(world, player.method_24515());

        source.method_9226(() -> class_2561.method_43470("Ritual check at your current position:\n" + report)
                .method_27692(class_124.field_1075), false);
        return 1;
    }

    /** Wipes the ending state and removes the Superfusion (test reset). */
    private static int finalReset(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        MinecraftServer server = source.method_9211();
        class_3218 overworld = server.method_30002();
        VoidEndingState ending = VoidEndingState.get(overworld);

        // A null UUID means no Superfusion was recorded, and the removal loop is skipped with
        // removed left at 0.
        UUID fusionUuid = ending.getFusionEntityUuid();
        int removed = 0;
        if (fusionUuid != null) {
            // Searches every world from method_3738, because the recorded entity is not tied to
            // one dimension. Each world that finds it adds 1 to the count shown to the player.
            for (class_3218 world : server.method_3738()) {
                class_1297 entity = world.method_14190(fusionUuid);
                if (entity != null) {
                    entity.method_31472();
                    removed++;
                }
            }
        }
        // Cleared only after the UUID has been read and used above. Resetting first would lose the
        // reference to the entity that needs removing.
        ending.resetAll();

        // Copied into a local that is never reassigned, because the message lambda can only
        // capture effectively final variables and removed changes inside the loop.
        int finalRemoved = removed;
        source.method_9226(() -> class_2561.method_43470("Final/ending state reset (removed "
                                + finalRemoved + " Superfusion entities). Terrain already corrupted is NOT reverted.")
                        .method_27692(class_124.field_1063), true);
        return 1;
    }

    // ===== Debug / manual spawn =====

    private static int spawnFusion(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 world = source.method_9225();
        // Built directly rather than through the entity type's spawn helper that spawnSin uses. It
        // is then placed at the source's coordinates from method_9222, with one angle taken from
        // method_9210 and the other set to 0.
        VoidFusionEntity fusion = new VoidFusionEntity(VoidFusionEntity.ENTITY_TYPE, world);
        fusion.method_5808(source.method_9222().field_1352, source.method_9222().field_1351,
                source.method_9222().field_1350, source.method_9210().field_1342, 0.0f);
        // Tag the test spawn as the mod's fusion entity.
        fusion.method_5780("thevoid_fusion");
        // If method_8649 returns false, the command fails before the UUID is stored, so a failed
        // spawn never overwrites a recorded fusion.
        if (!world.method_8649(fusion)) {
            source.method_9213(class_2561.method_43470("Could not spawn the Superfusion."));
            return 0;
        }
        // Records the new entity's UUID in the ending state of the world it spawned in. finalReset
        // later looks that UUID up to remove it.
        VoidEndingState.get(world).setFusionEntityUuid(fusion.method_5667());
        source.method_9226(() -> class_2561.method_43470("The Superfusion has been spawned (test).")
                        .method_27692(class_124.field_1079), true);
        return 1;
    }

    private static int spawnSin(CommandContext<class_2168> context,
            class_1299<? extends SinEntity> type) {
        class_2168 source = context.getSource();
        class_3218 world = source.method_9225();
        class_2338 pos = class_2338.method_49638(source.method_9222());
        // The class_2338 position passed in is derived from the source position. The spawn can
        // return null, and that case is reported as an error with a return of 0.
        SinEntity entity = type.method_47821(world, pos, class_3730.field_16462);
        if (entity == null) {
            source.method_9213(class_2561.method_43470("Could not spawn entity."));
            return 0;
        }
        // Moves the entity back to the unconverted coordinates from method_9222 and sets its
        // angles, the same placement spawnFusion uses.
        entity.method_5808(source.method_9222().field_1352, source.method_9222().field_1351,
                source.method_9222().field_1350, source.method_9210().field_1342, 0.0f);
        source.method_9226(() -> class_2561.method_43470("Spawned " + entity.getKind().getName())
                        .method_27692(class_124.field_1079), true);
        return 1;
    }
}
