// Stand-in for Minecraft's LookControl (class_1333): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** Turns a mob's head toward what it looks at (at once, no easing). */
public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    /** lookAt(entity, maxYawChange, maxPitchChange). */
    public void method_6226(class_1297 entity, float maxYaw, float maxPitch) {
        class_243 eye = entity.method_33571();
        double dx = eye.field_1352 - mob.method_23317();
        double dy = eye.field_1351 - mob.method_33571().field_1351;
        double dz = eye.field_1350 - mob.method_23321();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        mob.method_5847((float) Math.toDegrees(Math.atan2(-dx, dz)));
        mob.method_36457((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
    }
}
