// Stand-in for Minecraft's GoalSelector (class_1355): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Runs goals by priority (lower number first). Each tick: running goals that should not continue
 * stop; idle goals whose controls are free, or held only by lower-priority goals (which are then
 * stopped), start if they can; every running goal ticks.
 */
public class class_1355 {
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> goals = new ArrayList<>();

    /** add(priority, goal). */
    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** tick(). */
    public void method_6275() {
        for (Entry e : goals) {
            if (e.running && !e.goal.method_6266()) {
                e.running = false;
                e.goal.method_6270();
            }
        }
        for (Entry e : goals) {
            if (e.running || !controlsAvailable(e) || !e.goal.method_6264()) {
                continue;
            }
            for (Entry other : goals) {
                if (other.running && sharesControl(other, e)) {
                    other.running = false;
                    other.goal.method_6270();
                }
            }
            e.running = true;
            e.goal.method_6269();
        }
        for (Entry e : goals) {
            if (e.running) {
                e.goal.method_6268();
            }
        }
    }

    private boolean controlsAvailable(Entry candidate) {
        for (Entry other : goals) {
            if (other.running && sharesControl(other, candidate) && other.priority <= candidate.priority) {
                return false;
            }
        }
        return true;
    }

    private static boolean sharesControl(Entry a, Entry b) {
        for (class_1352.class_4134 c : a.goal.method_6271()) {
            if (b.goal.method_6271().contains(c)) {
                return true;
            }
        }
        return false;
    }
}
