// Stand-in for Minecraft's RotationAxis (class_7833): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import org.joml.Quaternionf;

/** A rotation around one axis, built as a JOML quaternion. */
@FunctionalInterface
public interface class_7833 {
    /** POSITIVE_Y. */
    class_7833 field_40716 = radians -> new Quaternionf().rotationY(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
