// Stand-in for Minecraft's VertexFormat (class_293): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A vertex layout; vertices are only counted here, so a format carries no attributes. */
public class class_293 {
    /** DrawMode: how many vertices make one primitive. */
    public enum class_5596 {
        field_27379("triangles", 3),
        field_27382("quads", 4);

        private final String label;
        final int verticesPerPrimitive;

        class_5596(String label, int verticesPerPrimitive) {
            this.label = label;
            this.verticesPerPrimitive = verticesPerPrimitive;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
