// Stand-in for Minecraft's EntityNavigation (class_1408): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/**
 * Walks a mob straight toward a target entity or position (no path finding): each tick it sets the
 * horizontal velocity unless something else already set it this tick, and jumps at a block ahead.
 */
public class class_1408 {
    private final class_1308 mob;
    private class_1297 targetEntity;
    private class_243 targetPos;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    /** stop(). */
    public void method_6340() {
        targetEntity = null;
        targetPos = null;
    }

    /** startMovingTo(entity, speed). */
    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.targetPos = null;
        this.speed = speed;
        return true;
    }

    /** startMovingTo(x, y, z, speed). */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    /** isIdle(). */
    public boolean method_6357() {
        return targetEntity == null && targetPos == null;
    }

    /** tick(). */
    public void method_6360() {
        if (targetEntity != null && targetEntity.method_31481()) {
            method_6340();
        }
        if (method_6357()) {
            return;
        }
        class_243 goal = targetEntity != null ? targetEntity.method_19538() : targetPos;
        double dx = goal.field_1352 - mob.method_23317();
        double dz = goal.field_1350 - mob.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 1.0) {
            if (targetPos != null) {
                method_6340();
            }
            return;
        }
        if (mob.field_6007) {
            return;
        }
        double step = speed * mob.method_45325(class_5134.field_23719);
        mob.method_18800(dx / dist * step, mob.method_18798().field_1351, dz / dist * step);
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        mob.method_36456(yaw);
        mob.method_5636(yaw);
        class_2338 ahead = class_2338.method_49637(mob.method_23317() + dx / dist, mob.method_23318(), mob.method_23321() + dz / dist);
        if (mob.method_37908().method_8320(ahead).method_51366()) {
            mob.method_5993().method_6233();
        }
    }
}
