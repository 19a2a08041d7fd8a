// Stand-in for Minecraft's RaycastContext (class_3959): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A ray from start to end and what it should stop at. */
public class class_3959 {
    final class_243 start;
    final class_243 end;
    final class_3960 shapeType;
    final class_242 fluidHandling;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluidHandling = fluidHandling;
    }

    /** ShapeType: OUTLINE stops at any non-air block. */
    public enum class_3960 {
        field_17558
    }

    /** FluidHandling: NONE passes through fluids. */
    public enum class_242 {
        field_1348
    }
}
