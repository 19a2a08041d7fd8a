// Stand-in for Fabric API's FabricItemGroupEntries: plain working behaviour for the mod's code, not Fabric API.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The stacks shown in one creative tab, in the order they were added. */
public final class FabricItemGroupEntries {
    private final List<class_1799> stacks = new ArrayList<>();

    /** Adds one stack of the item at the end of the tab. */
    public void method_45421(class_1792 item) {
        stacks.add(new class_1799(item));
    }

    /** For the launcher: the tab's stacks. */
    public List<class_1799> getDisplayStacks() {
        return Collections.unmodifiableList(stacks);
    }
}
