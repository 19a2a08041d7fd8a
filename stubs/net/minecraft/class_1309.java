// Stand-in for Minecraft's LivingEntity (class_1309): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.Locale;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/**
 * An entity with health, attributes (the defaults registered for its type), a body yaw and two
 * hands. At 0 health it dies: a line is printed and (except for players) it is removed.
 */
public abstract class class_1309 extends class_1297 {
    private final class_5132 attributes;
    private float health;
    private float bodyYaw;
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 registered = FabricDefaultAttributeRegistry.get(type);
        this.attributes = registered != null ? registered : new class_5132.class_5133().method_26866();
        this.health = method_6063();
    }

    /** getAttributeValue(attribute). */
    public double method_45325(class_1320 attribute) {
        return attributes.method_26864(attribute);
    }

    /** getHealth(). */
    public float method_6032() {
        return health;
    }

    /** getMaxHealth(). */
    public float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    /** setHealth(health): clamped to 0..max; reaching 0 kills. */
    public void method_6033(float value) {
        boolean wasAlive = health > 0;
        this.health = Math.max(0.0F, Math.min(method_6063(), value));
        if (wasAlive && health <= 0) {
            onDeath();
        }
    }

    /** heal(amount). */
    public void method_6025(float amount) {
        if (health > 0) {
            method_6033(health + amount);
        }
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    @Override
    public boolean method_5810() {
        return method_5805();
    }

    /** setBodyYaw(yaw). */
    public void method_5636(float bodyYaw) {
        this.bodyYaw = bodyYaw;
    }

    /** getStackInHand(hand). */
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    /** setStackInHand(hand, stack). */
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    /** getMainHandStack(). */
    public class_1799 method_6047() {
        return mainHand;
    }

    /** getOffHandStack(). */
    public class_1799 method_6079() {
        return offHand;
    }

    /** tryAttack(world, target): deals this entity's attack damage to a living target. */
    public boolean method_6121(class_3218 world, class_1297 target) {
        if (!(target instanceof class_1309 living)) {
            return false;
        }
        return living.hurtBy(this, (float) method_45325(class_5134.field_23721));
    }

    /**
     * Stand-in damage: refused for invulnerable or dead entities, otherwise lowers health and
     * prints one line.
     */
    boolean hurtBy(class_1297 attacker, float amount) {
        if (method_5655() || !method_5805() || amount <= 0) {
            return false;
        }
        float after = Math.max(0.0F, health - amount);
        System.out.println(String.format(Locale.ROOT, "[damage] %s took %.1f from %s (health %.1f)",
                method_5477().getString(), amount, attacker == null ? "?" : attacker.method_5477().getString(), after));
        method_6033(after);
        return true;
    }

    /** Death: printed; a non-player entity is removed from the world. */
    protected void onDeath() {
        System.out.println("[death] " + method_5477().getString() + " died");
        if (!(this instanceof class_1657)) {
            method_31472();
        }
    }
}
