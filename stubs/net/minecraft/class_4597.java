// Stand-in for Minecraft's VertexConsumerProvider (class_4597): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Hands out a vertex consumer per render layer. */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /**
     * Immediate: collects vertices per layer until method_22993() draws them, one printed line per
     * layer that received any.
     */
    class class_4598 implements class_4597 {
        private final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, key -> new class_287());
        }

        /** draw: prints and clears every layer's vertices. */
        public void method_22993() {
            for (Map.Entry<class_1921, class_287> e : buffers.entrySet()) {
                class_287 b = e.getValue();
                if (b.vertexCount() > 0) {
                    System.out.println("[draw] vertices " + b.vertexCount() + " layer " + e.getKey() + " bounds " + b.bounds());
                }
            }
            buffers.clear();
        }
    }
}
