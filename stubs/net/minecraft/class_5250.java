// Stand-in for Minecraft's MutableText (class_5250): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A literal text plus the formattings applied to it (kept in order; printing shows plain text). */
public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal) {
        this.literal = literal;
    }

    /** formatted(Formatting) */
    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    /** formatted(Formatting...) */
    public class_5250 method_27695(class_124... formats) {
        for (class_124 format : formats) {
            formatting.add(format);
        }
        return this;
    }

    @Override
    public String getString() {
        return literal;
    }

    @Override
    public String toString() {
        return literal;
    }
}
