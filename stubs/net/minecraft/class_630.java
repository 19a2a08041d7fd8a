// Stand-in for Minecraft's ModelPart (class_630): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A built model part; no renderer of the mod builds one, so drawing only prints the call. */
public class class_630 {
    /** render with light and overlay. */
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        System.out.println("[draw] model part");
    }
}
