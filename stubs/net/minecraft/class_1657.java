// Stand-in for Minecraft's PlayerEntity (class_1657): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A player: a name, an inventory whose selected slot is the main hand, and chat output. */
public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661();

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** getInventory(). */
    public class_1661 method_31548() {
        return inventory;
    }

    /** isCreative(): survival unless a subclass knows better. */
    public boolean method_7337() {
        return false;
    }

    /** isSpectator(). */
    public boolean method_7325() {
        return false;
    }

    @Override
    public float method_5751() {
        return 1.62F;
    }

    /** sendMessage(text, overlay): printed as a chat or action-bar line. */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] <" : "[chat] <") + name + "> " + message.getString());
    }

    /** giveItemStack(stack): into the inventory; whatever does not fit stays in the stack. */
    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    @Override
    public class_1799 method_6047() {
        return inventory.method_7391();
    }

    @Override
    public class_1799 method_6079() {
        return inventory.offHand();
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            inventory.method_5447(inventory.field_7545, stack);
        } else {
            inventory.setOffHand(stack);
        }
    }

    /** Creative and spectator players take no damage. */
    @Override
    boolean hurtBy(class_1297 attacker, float amount) {
        return !method_7337() && !method_7325() && super.hurtBy(attacker, amount);
    }
}
