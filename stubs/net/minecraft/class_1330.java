// Stand-in for Minecraft's JumpControl (class_1330): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Makes a mob jump on its next tick if it stands on the ground. */
public class class_1330 {
    private final class_1308 mob;
    private boolean active;

    public class_1330(class_1308 mob) {
        this.mob = mob;
    }

    /** setActive(). */
    public void method_6233() {
        this.active = true;
    }

    /** tick(). */
    public void method_6234() {
        if (active && mob.method_24828()) {
            class_243 v = mob.method_18798();
            mob.method_18800(v.field_1352, 0.42, v.field_1350);
        }
        active = false;
    }
}
