// Stand-in for Minecraft's MobEntity (class_1308): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A living entity with AI: goal selectors, navigation, look and jump controls, and a target. */
public abstract class class_1308 extends class_1309 {
    /** goalSelector. */
    public final class_1355 field_6201 = new class_1355();
    /** targetSelector. */
    public final class_1355 field_6185 = new class_1355();
    /** experiencePoints. */
    public int field_6194 = 5;

    private final class_1408 navigation = new class_1408(this);
    private final class_1333 lookControl = new class_1333(this);
    private final class_1330 jumpControl = new class_1330(this);
    private class_1309 target;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        // As in the game, goals are set up from the constructor (subclass fields are not set yet).
        method_5959();
    }

    /** initGoals(). */
    protected void method_5959() {
    }

    /** setPersistent(). */
    public void method_5971() {
        this.persistent = true;
    }

    /** setTarget(target). */
    public void method_5980(class_1309 target) {
        this.target = target;
    }

    /** getTarget(). */
    public class_1309 method_5968() {
        return target;
    }

    /** getNavigation(). */
    public class_1408 method_5942() {
        return navigation;
    }

    /** getLookControl(). */
    public class_1333 method_5988() {
        return lookControl;
    }

    /** getJumpControl(). */
    public class_1330 method_5993() {
        return jumpControl;
    }

    /** tick(): on the server the AI runs first (goals, navigation, jump), then the move. */
    @Override
    public void method_5773() {
        if (!method_37908().field_9236 && method_5805()) {
            if (target != null && !target.method_5805()) {
                target = null;
            }
            field_6185.method_6275();
            field_6201.method_6275();
            navigation.method_6360();
            jumpControl.method_6234();
        }
        super.method_5773();
    }
}
