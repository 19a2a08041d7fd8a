// Stand-in for Minecraft's Goal (class_1352): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.EnumSet;

/** One AI behaviour a mob's goal selector starts, ticks and stops. */
public abstract class class_1352 {
    private final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    /** canStart(). */
    public abstract boolean method_6264();

    /** shouldContinue(): by default the start test again. */
    public boolean method_6266() {
        return method_6264();
    }

    /** start(). */
    public void method_6269() {
    }

    /** stop(). */
    public void method_6270() {
    }

    /** tick(). */
    public void method_6268() {
    }

    /** setControls(controls): what this goal claims while it runs. */
    public void method_6265(EnumSet<class_4134> controls) {
        this.controls.clear();
        this.controls.addAll(controls);
    }

    /** getControls(). */
    public EnumSet<class_4134> method_6271() {
        return controls;
    }

    /** Goal.Control. */
    public enum class_4134 {
        field_18405,
        field_18406
    }
}
