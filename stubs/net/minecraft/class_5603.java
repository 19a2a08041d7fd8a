// Stand-in for Minecraft's ModelTransform (class_5603): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A model part's pivot (pixels) and rotation (radians). */
public record class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
    /** NONE: no offset, no rotation. */
    public static final class_5603 field_27701 = new class_5603(0, 0, 0, 0, 0, 0);

    /** of(pivot, rotation). */
    public static class_5603 method_32091(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
        return new class_5603(pivotX, pivotY, pivotZ, pitch, yaw, roll);
    }
}
