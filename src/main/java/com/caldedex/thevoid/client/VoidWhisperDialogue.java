/*
 * Plays a fixed timeline of whisper lines for each world. Each tick with a player in an unpaused
 * world advances a counter. When the counter reaches the next scheduled minute, the matching line
 * appears in the action bar with its own color and sound. Entering a different world restarts the
 * timeline, and nothing more plays after the last entry. isDisplaying reports whether a line
 * appeared within the last 70 ticks, and the compass readout checks it before writing.
 */
package com.caldedex.thevoid.client;

import com.caldedex.thevoid.horror.TheVoidSounds;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_5250;

public final class VoidWhisperDialogue {
    /**
     * The four arrays line up by index and each has seven entries. Entry i plays at
     * SCHEDULE_MINUTES[i] minutes of counted time, using LINES[i], COLORS[i] and SOUNDS[i].
     */
    private static final int[] SCHEDULE_MINUTES = {3, 9, 15, 22, 30, 40, 55};
    private static final String[] LINES = {
            "We are watching you.",
            "You are not alone.",
            "Do not look behind you.",
            "It knows where you sleep.",
            "You should have turned back.",
            "The Void will always come.",
            "Do you know what is in the Void?"
    };
    private static final class_124[] COLORS = {class_124.field_1063, class_124.field_1064, class_124.field_1079, class_124.field_1080, class_124.field_1079, class_124.field_1063, class_124.field_1064};
    private static final class_3414[] SOUNDS = {
            TheVoidSounds.VOID_WHISPER_01,
            TheVoidSounds.VOID_WHISPER_02,
            TheVoidSounds.VOID_WHISPER_03,
            TheVoidSounds.VOID_WHISPER_04,
            TheVoidSounds.VOID_WHISPER_05,
            TheVoidSounds.VOID_WHISPER_06,
            TheVoidSounds.VOID_WHISPER_07
    };

    private static int elapsedTicks = 0;
    private static int nextDialogue = 0;
    private static int displayedTicks = 0;
    /**
     * Compared by reference, so any new world instance resets the schedule.
     */
    private static Object trackedWorld = null;
    private VoidWhisperDialogue() {}

    public static void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null || client.method_1493()) {
            // The display countdown keeps running while paused or without a world, but the
            // schedule clock stops.
            displayedTicks = Math.max(0, displayedTicks - 1);
            return;
        }
        if (trackedWorld != client.field_1687) {
            trackedWorld = client.field_1687;
            elapsedTicks = 0;
            nextDialogue = 0;
            displayedTicks = 0;
        }
        elapsedTicks++;
        displayedTicks = Math.max(0, displayedTicks - 1);
        if (nextDialogue >= SCHEDULE_MINUTES.length) return;
        // Minutes become ticks at 20 per second. The first entry, 3 minutes, is 3 * 60 * 20 = 3600
        // ticks.
        int targetTicks = SCHEDULE_MINUTES[nextDialogue] * 60 * 20;
        if (elapsedTicks < targetTicks) return;
        show(client, nextDialogue);
        nextDialogue++;
    }

    private static void show(class_310 client, int index) {
        class_5250 text = class_2561.method_43470(LINES[index]).method_27695(COLORS[index], class_124.field_1056);
        client.field_1724.method_7353(text, true);
        client.method_1483().method_4873(class_1109.method_4757(SOUNDS[index], 0.78F, 0.96F));
        // For 70 ticks (3.5 seconds), isDisplaying stays true and the compass readout is held
        // back.
        displayedTicks = 70;
    }

    public static boolean isDisplaying() {
        return displayedTicks > 0;
    }
}
