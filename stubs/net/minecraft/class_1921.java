// Stand-in for Minecraft's RenderLayer (class_1921): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A named layer bound to one texture; draws print it. */
public class class_1921 {
    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    /** getEntityCutoutNoCull. */
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    /** getGuiTextured. */
    public static class_1921 method_62277(class_2960 texture) {
        return new class_1921("gui_textured", texture);
    }

    public class_2960 texture() {
        return texture;
    }

    @Override
    public String toString() {
        return name + " " + texture;
    }
}
