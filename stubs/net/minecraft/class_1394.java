// Stand-in for Minecraft's WanderAroundFarGoal (class_1394): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.EnumSet;

/** Now and then (1 in 120 idle ticks) walks to a random surface spot within 10 blocks. */
public class class_1394 extends class_1352 {
    private final class_1308 mob;
    private final double speed;
    private final float probability;

    public class_1394(class_1308 mob, double speed, float probability) {
        this.mob = mob;
        this.speed = speed;
        this.probability = probability;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        class_5819 random = mob.method_37908().method_8409();
        return mob.method_5942().method_6357() && random.method_43048(120) == 0;
    }

    @Override
    public boolean method_6266() {
        return !mob.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        class_5819 random = mob.method_37908().method_8409();
        int x = mob.method_31477() + random.method_43048(21) - 10;
        int z = mob.method_31479() + random.method_43048(21) - 10;
        int y = mob.method_37908().method_8624(class_2902.class_2903.field_13197, x, z);
        mob.method_5942().method_6337(x + 0.5, y, z + 0.5, speed);
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }
}
