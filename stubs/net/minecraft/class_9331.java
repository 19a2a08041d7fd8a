// Stand-in for Minecraft's ComponentType (class_9331): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** The key of one data component kind on an item stack. */
public final class class_9331<T> {
    private final String name;

    class_9331(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
