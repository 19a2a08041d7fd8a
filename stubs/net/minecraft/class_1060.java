// Stand-in for Minecraft's TextureManager (class_1060): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** One texture object per id, created on first request (nothing is uploaded). */
public class class_1060 {
    private final class_3300 resources;
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public class_1060(class_3300 resources) {
        this.resources = resources;
    }

    public class_1044 method_4619(class_2960 id) {
        return textures.computeIfAbsent(id, key -> new class_1044(key, resources.method_14486(key).isPresent()));
    }
}
