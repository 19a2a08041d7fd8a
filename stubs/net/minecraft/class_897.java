// Stand-in for Minecraft's EntityRenderer (class_897): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.Locale;

/**
 * Renders one entity type in two steps: fill a render state from the entity, then draw from the
 * state. The base draw prints the shadow line.
 */
public abstract class class_897<T extends class_1297, S extends class_10017> {
    /** shadowRadius. */
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {
    }

    /** createRenderState. */
    public abstract S method_55269();

    /** updateRenderState: position interpolated from last tick's, age plus the partial tick. */
    public void method_62354(T entity, S state, float tickDelta) {
        state.field_53325 = lerp(tickDelta, entity.field_6014, entity.method_23317());
        state.field_53326 = lerp(tickDelta, entity.field_6036, entity.method_23318());
        state.field_53327 = lerp(tickDelta, entity.field_5969, entity.method_23321());
        state.field_53328 = entity.field_6012 + tickDelta;
    }

    /** getAndUpdateRenderState: a fresh state filled for this frame (called by the launcher). */
    public final S method_62425(T entity, float tickDelta) {
        S state = method_55269();
        method_62354(entity, state, tickDelta);
        return state;
    }

    /** render: the base draw is the entity's round shadow. */
    public void method_3936(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (field_4673 > 0.0F) {
            System.out.println(String.format(Locale.ROOT, "[draw] shadow radius %.2f at %.1f %.1f %.1f",
                    field_4673, state.field_53325, state.field_53326, state.field_53327));
        }
    }

    private static double lerp(float delta, double start, double end) {
        return start + (end - start) * delta;
    }
}
