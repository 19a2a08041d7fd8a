/*
 * Checks that the two GLB mesh loaders both reject malformed models from the test resources. A
 * name passed to get maps to thevoid:models/entity/NAME.glb, and a broken file surfaces as an
 * IllegalStateException whose cause carries the message. The two loaders word a missing BIN chunk
 * differently.
 */
package com.caldedex.thevoid.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.function.Function;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Both GLB loaders refuse a broken file from assets/thevoid/models/entity/ (test resources). */
class GlbLoadingTest {

    @BeforeAll
    static void client() {
        // The loaders read resources through the client's resource manager.
        new class_310(null, null);
    }

    /**
     * The thrown exception wraps the loader's error, so the message checked is the cause's
     * message.
     */
    private static String refusal(Function<String, ?> loader, String name) {
        return assertThrows(IllegalStateException.class, () -> loader.apply(name)).getCause().getMessage();
    }

    @Test
    void aBadMagicHeaderIsRefused() {
        String id = "thevoid:models/entity/bad_header.glb";
        assertEquals("Invalid glTF 2.0 GLB header: " + id, refusal(GlbMesh::get, "bad_header"));
        assertEquals("Invalid glTF 2.0 GLB header: " + id, refusal(BoneAnimatedGlbMesh::get, "bad_header"));
    }

    @Test
    void aFileWithoutItsBinChunkIsRefused() {
        String id = "thevoid:models/entity/no_bin.glb";
        assertEquals("GLB missing JSON/BIN chunk: " + id, refusal(GlbMesh::get, "no_bin"));
        assertEquals("Missing JSON/BIN: " + id, refusal(BoneAnimatedGlbMesh::get, "no_bin"));
    }
}
