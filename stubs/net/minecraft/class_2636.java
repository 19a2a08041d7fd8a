// Stand-in for Minecraft's MobSpawnerBlockEntity (class_2636): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A spawner: remembers the entity type it spawns (it never spawns in the stand-in). */
public class class_2636 extends class_2586 {
    private class_1299<?> entityType;

    public class_2636(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    /** setEntityType(type, random). */
    public void method_46408(class_1299<?> type, class_5819 random) {
        this.entityType = type;
    }

    @Override
    public String toString() {
        return "spawner of " + entityType + " at " + method_11016();
    }
}
