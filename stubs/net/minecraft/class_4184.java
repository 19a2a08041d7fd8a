// Stand-in for Minecraft's Camera (class_4184): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/**
 * First-person camera. The mod's CameraShakeMixin injects at the TAIL of update(...) and calls
 * method_19325, so both keep these names and stay non-final.
 */
public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private float yaw;
    private float pitch;

    /** update: placed at the focused entity's eyes and turned to its look direction. */
    public void update(class_1297 focusedEntity, float tickDelta) {
        pos = new class_243(focusedEntity.method_23317(), focusedEntity.method_23320(), focusedEntity.method_23321());
        method_19325(focusedEntity.method_5705(tickDelta), focusedEntity.method_36455());
    }

    /** setRotation. */
    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** getPos. */
    public class_243 method_19326() {
        return pos;
    }

    /** getYaw. */
    public float method_19330() {
        return yaw;
    }

    /** getPitch. */
    public float method_19329() {
        return pitch;
    }
}
