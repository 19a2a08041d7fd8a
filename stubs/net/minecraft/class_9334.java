// Stand-in for Minecraft's DataComponentTypes (class_9334): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** The data component kinds the mod sets on stacks. */
public final class class_9334 {
    public static final class_9331<class_2561> field_49631 = new class_9331<>("custom_name");
    public static final class_9331<class_9290> field_49632 = new class_9331<>("lore");
    public static final class_9331<class_9302> field_49606 = new class_9331<>("written_book_content");
    public static final class_9331<class_9291> field_49614 = new class_9331<>("lodestone_tracker");

    private class_9334() {
    }
}
