// Stand-in for Minecraft's AbstractTexture (class_1044): plain working behaviour for the mod's code, not the game.
package net.minecraft;

/** A texture's sampling settings; the image itself is never decoded or uploaded. */
public class class_1044 {
    private final class_2960 id;
    private final boolean found;
    private boolean blur;
    private boolean mipmap;
    private boolean clamp = true;

    public class_1044(class_2960 id, boolean found) {
        this.id = id;
        this.found = found;
    }

    /** setFilter. */
    public void method_4527(boolean blur, boolean mipmap) {
        this.blur = blur;
        this.mipmap = mipmap;
    }

    /** setClamp. */
    public void method_65924(boolean clamp) {
        this.clamp = clamp;
    }

    @Override
    public String toString() {
        return id + (found ? "" : " (missing)") + (blur ? " blur" : "") + (mipmap ? " mipmap" : "") + (clamp ? " clamp" : " repeat");
    }
}
