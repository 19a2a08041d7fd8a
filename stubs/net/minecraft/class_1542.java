// Stand-in for Minecraft's ItemEntity (class_1542): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A dropped stack lying in the world (falls, is never picked up in the stand-in). */
public class class_1542 extends class_1297 {
    private class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    /** getStack(). */
    public class_1799 method_6983() {
        return stack;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(stack.toString());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (stack.method_7960()) {
            method_31472();
        }
    }
}
