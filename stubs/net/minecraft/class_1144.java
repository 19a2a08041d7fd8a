// Stand-in for Minecraft's SoundManager (class_1144): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Client sounds are printed when played or stopped; the playing ones are remembered. */
public class class_1144 {
    private final List<class_1113> playing = new ArrayList<>();

    /** play. */
    public void method_4873(class_1113 sound) {
        playing.add(sound);
        System.out.println("[sound] " + sound.method_4775() + " (client)");
    }

    /** stop: only a sound that is still playing is stopped (and printed). */
    public void method_4870(class_1113 sound) {
        if (playing.remove(sound)) {
            System.out.println("[sound] stop " + sound.method_4775() + " (client)");
        }
    }
}
