// Stand-in for Minecraft's ResourceManager (class_3300): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

/** Client resources: an id namespace:path is the class path entry assets/namespace/path. */
public class class_3300 {
    public Optional<class_3298> method_14486(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        ClassLoader loader = class_3300.class.getClassLoader();
        URL url = loader == null ? ClassLoader.getSystemResource(path) : loader.getResource(path);
        return url == null ? Optional.empty() : Optional.of(new class_3298(url));
    }
}
