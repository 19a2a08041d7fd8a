// Stand-in for Minecraft's BlockHitResult (class_3965): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A ray hit on a block face, or a miss. */
public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final class_2350 side;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean missed) {
        super(pos);
        this.blockPos = blockPos;
        this.side = side;
        this.missed = missed;
    }

    @Override
    public class_240 method_17783() {
        return missed ? class_240.field_1333 : class_240.field_1332;
    }

    /** getBlockPos(). */
    public class_2338 method_17777() {
        return blockPos;
    }

    /** getSide(). */
    public class_2350 method_17780() {
        return side;
    }
}
