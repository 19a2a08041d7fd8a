// Stand-in for Minecraft's CustomPayload (class_8710): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A mod's network payload, identified by its type id. */
public interface class_8710 {
    /** getId */
    class_9154<? extends class_8710> method_56479();

    /** Id: the payload type's identifier, e.g. thevoid:event3_trigger. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
