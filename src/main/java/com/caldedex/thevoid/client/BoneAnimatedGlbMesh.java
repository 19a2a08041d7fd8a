/*
 * Loads a named GLB model from the mod's resources and caches one instance per name. The loader
 * splits the file into its JSON and binary chunks, reads position, normal, UV, index, joint and
 * weight arrays for the first primitive, checks that a matching texture exists, and bakes the
 * triangles into the first of five buffers. renderAnimated builds a sway transform from time and
 * profile values, multiplies it with the caller's pose onto the global model-view stack, and draws
 * that buffer. If the buffer is missing or drawing throws, the mesh is written vertex by vertex
 * through the caller's consumer instead.
 */
package com.caldedex.thevoid.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;

/**
 * Renders a skinned GLB entity model from uploaded vertex buffers, applying a
 * procedural whole-body sway, and falls back to emitting the static mesh.
 */
final class BoneAnimatedGlbMesh implements VoidMesh {
    /**
     * One mesh per model name, shared across threads. computeIfAbsent records nothing when load
     * throws, so a failed name is retried on the next get.
     */
    private static final Map<String, BoneAnimatedGlbMesh> CACHE = new ConcurrentHashMap<>();
    /**
     * Length of both the buffer array and the transform array from makeBones; buildBoneBuffers
     * fills only slot 0.
     */
    private static final int MAX_BONES = 5;

    /**
     * Flat xyz per vertex, so vertex n starts at 3n. Normals use the same layout and uvs use 2n.
     */
    private final float[] positions;
    private final float[] normals;
    private final float[] uvs;
    private final int[] indices;
    /**
     * Four joint bytes and four weights per vertex, read from JOINTS_0 and WEIGHTS_0.
     */
    private final byte[] joints;
    private final float[] weights;
    private final class_2960 texture;
    private final class_1921 layer;
    /**
     * Bounding-box height, clamped in load to at least 0.001 so it is never zero or negative.
     */
    private final float modelHeight;
    private final float minY;
    private final float minX;
    private final float maxX;
    private final float maxY;
    private final float minZ;
    private final float maxZ;
    private final class_291[] boneBuffers;
    /**
     * Bone group per triangle, indexed by triangle number, which is the index position divided by
     * 3.
     */
    private final int[] triangleBones;

    private BoneAnimatedGlbMesh(
        float[] positions,
        float[] normals,
        float[] uvs,
        int[] indices,
        byte[] joints,
        float[] weights,
        class_2960 texture,
        float modelHeight,
        float minY,
        float minX,
        float maxX,
        float maxY,
        float minZ,
        float maxZ,
        class_291[] boneBuffers,
        int[] triangleBones
    ) {
        this.positions = positions;
        this.normals = normals;
        this.uvs = uvs;
        this.indices = indices;
        this.joints = joints;
        this.weights = weights;
        this.texture = texture;
        this.layer = class_1921.method_23578(texture);
        this.modelHeight = modelHeight;
        this.minY = minY;
        this.minX = minX;
        this.maxX = maxX;
        this.maxY = maxY;
        this.minZ = minZ;
        this.maxZ = maxZ;
        this.boneBuffers = boneBuffers;
        this.triangleBones = triangleBones;
    }

    /**
     * The first call for a name runs load, which wraps any failure in IllegalStateException; later
     * calls return the cached mesh.
     */
    static BoneAnimatedGlbMesh get(String entityModelName) {
        return CACHE.computeIfAbsent(entityModelName, BoneAnimatedGlbMesh::load);
    }

    private static BoneAnimatedGlbMesh load(String entityModelName) {
        // A name such as "x_boned" resolves to models/entity/x_boned.glb in the thevoid namespace.
        class_2960 id = class_2960.method_60655("thevoid", "models/entity/" + entityModelName + ".glb");
        try {
            class_3298 resource = class_310.method_1551().method_1478().method_14486(id)
                .orElseThrow(() -> new IOException("Missing animated GLB: " + id));
            byte[] file;
            try (InputStream input = resource.method_14482()) {
                file = input.readAllBytes();
            }
            // 20 bytes covers the 12-byte header plus one 8-byte chunk header, the least the chunk
            // walk below can read.
            if (file.length < 20) throw new IOException("GLB too small: " + id);
            ByteBuffer header = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
            // The declared total length at offset 8 bounds the chunk walk, so bytes past it are
            // ignored. It may not exceed the bytes actually read.
            int expectedLength = header.getInt(8);
            // "glTF" magic, container version 2
            if (header.getInt(0) != 0x46546C67 || header.getInt(4) != 2 || expectedLength < 20 || expectedLength > file.length) {
                throw new IOException("Invalid glTF 2.0 GLB header: " + id);
            }

            byte[] json = null;
            byte[] bin = null;
            // Chunks start after the 12-byte header; each is an 8-byte length and type pair
            // followed by that many data bytes.
            int cursor = 12;
            while (cursor + 8 <= expectedLength) {
                int length = header.getInt(cursor);
                int type = header.getInt(cursor + 4);
                cursor += 8;
                // Rejects a negative length or a chunk running past the declared end before
                // anything is copied.
                if (length < 0 || cursor + length > expectedLength) throw new IOException("Invalid GLB chunk bounds: " + id);
                // Chunks of any other type are skipped. A repeated JSON or BIN chunk overwrites
                // the earlier copy, so the last one wins.
                if (type == 0x4E4F534A) {
                    json = new byte[length];
                    System.arraycopy(file, cursor, json, 0, length);
                } else if (type == 0x004E4942) {
                    bin = new byte[length];
                    System.arraycopy(file, cursor, bin, 0, length);
                }
                cursor += length;
            }
            if (json == null || bin == null) throw new IOException("Missing JSON/BIN: " + id);

            JsonObject root = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray meshes = root.getAsJsonArray("meshes");
            if (meshes == null || meshes.isEmpty()) throw new IOException("Animated GLB has no meshes: " + id);
            // Only the first primitive of the first mesh is read; any further meshes or primitives
            // are ignored.
            JsonObject primitive = meshes.get(0).getAsJsonObject().getAsJsonArray("primitives").get(0).getAsJsonObject();
            JsonObject attrs = primitive.getAsJsonObject("attributes");
            // NORMAL is optional and falls back to defaultNormals. A primitive without indices
            // fails at primitive.get below, and that failure is rethrown like any other load
            // error.
            if (!attrs.has("POSITION") || !attrs.has("TEXCOORD_0") || !attrs.has("JOINTS_0") || !attrs.has("WEIGHTS_0")) {
                throw new IOException("Animated GLB is missing required skin attributes: " + id);
            }
            JsonArray accessors = root.getAsJsonArray("accessors");
            JsonArray views = root.getAsJsonArray("bufferViews");
            int pa = attrs.get("POSITION").getAsInt();
            int na = attrs.has("NORMAL") ? attrs.get("NORMAL").getAsInt() : -1;
            int ua = attrs.get("TEXCOORD_0").getAsInt();
            int ia = primitive.get("indices").getAsInt();
            int ja = attrs.get("JOINTS_0").getAsInt();
            int wa = attrs.get("WEIGHTS_0").getAsInt();

            JsonObject posAcc = accessors.get(pa).getAsJsonObject();
            // The POSITION count sizes the default normals; the other accessors' counts are not
            // compared with it.
            int count = posAcc.get("count").getAsInt();
            float[] pos = readVec3(posAcc, views, bin, id);
            float[] nrm = na >= 0 ? readVec3(accessors.get(na).getAsJsonObject(), views, bin, id) : defaultNormals(count);
            float[] tex = readVec2(accessors.get(ua).getAsJsonObject(), views, bin, id);
            int[] idx = readIndices(accessors.get(ia).getAsJsonObject(), views, bin, id);
            byte[] influencedJoints = readJointBytes(accessors.get(ja).getAsJsonObject(), views, bin, id);
            float[] influencedWeights = readVec4(accessors.get(wa).getAsJsonObject(), views, bin, id);
            // Only triangle lists load: 36 indices make 12 triangles, while 35 is rejected.
            if (idx.length % 3 != 0) throw new IOException("Index count is not divisible by 3: " + id);

            // With zero vertices the infinities survive the loop, so maxY - minY is negative
            // infinity and the Math.max below yields a modelHeight of 0.001.
            float minX = Float.POSITIVE_INFINITY, maxX = Float.NEGATIVE_INFINITY;
            float minY = Float.POSITIVE_INFINITY, maxY = Float.NEGATIVE_INFINITY;
            float minZ = Float.POSITIVE_INFINITY, maxZ = Float.NEGATIVE_INFINITY;
            for (int i = 0; i < pos.length; i += 3) {
                minX = Math.min(minX, pos[i]); maxX = Math.max(maxX, pos[i]);
                minY = Math.min(minY, pos[i + 1]); maxY = Math.max(maxY, pos[i + 1]);
                minZ = Math.min(minZ, pos[i + 2]); maxZ = Math.max(maxZ, pos[i + 2]);
            }

            // "wolf_boned" reuses textures/entity/wolf.png, while a name without the suffix maps
            // to its own png. Here the texture is only checked for existence, not read.
            String texName = entityModelName.endsWith("_boned")
                ? entityModelName.substring(0, entityModelName.length() - "_boned".length())
                : entityModelName;
            class_2960 tid = class_2960.method_60655("thevoid", "textures/entity/" + texName + ".png");
            if (class_310.method_1551().method_1478().method_14486(tid).isEmpty()) {
                throw new IOException("Missing entity texture: " + tid);
            }

            int[] triangleBones = classifyTriangles(idx, influencedJoints, influencedWeights, count);
            class_291[] buffers = buildBoneBuffers(pos, nrm, tex, idx, triangleBones);
            return new BoneAnimatedGlbMesh(
                pos, nrm, tex, idx, influencedJoints, influencedWeights, tid, Math.max(0.001f, maxY - minY),
                minY, minX, maxX, maxY, minZ, maxZ, buffers, triangleBones
            );
        } catch (Exception failure) {
            // IOExceptions, malformed JSON and out-of-range array indexes all arrive here and are
            // rethrown with the model id for the caller of get.
            throw new IllegalStateException("Could not load animated GLB " + id, failure);
        }
    }

    /**
     * Assigns each triangle to a bone group; currently every triangle belongs to group 0.
     */
    private static int[] classifyTriangles(int[] indices, byte[] joints, float[] weights, int vertexCount) {
        // Dividing by 3 is exact because load rejects index counts that are not a multiple of 3.
        return new int[indices.length / 3];
    }

    private static class_291[] buildBoneBuffers(
        float[] positions, float[] normals, float[] uvs, int[] indices, int[] triangleBones
    ) {
        // Slots 1 to 4 stay null.
        class_291[] buffers = new class_291[MAX_BONES];
        try {
            // Each index emits its own vertex in index order, so a vertex shared by several
            // triangles is written once per use.
            buffers[0] = class_291.method_65175(
                class_293.class_5596.field_27379,
                class_290.field_1580,
                builder -> {
                    for (int index : indices) {
                        emitGpu(builder, positions, normals, uvs, index);
                    }
                }
            );
        } catch (Throwable ignored) {
            // If building throws, any buffer that is set and not flagged by method_43444 is
            // closed. The all-null array returned then sends every renderAnimated call to
            // emitStaticFallback.
            for (class_291 buffer : buffers) {
                if (buffer != null && !buffer.method_43444()) buffer.close();
            }
            return new class_291[MAX_BONES];
        }
        return buffers;
    }

    private static void emitGpu(class_4588 consumer, float[] positions, float[] normals, float[] uvs, int index) {
        // Index 5 reads positions and normals 15 to 17 and uvs 10 and 11.
        int p = index * 3;
        int u = index * 2;
        // Colour -1 (all bits set) and the fixed 0x00F000F0 light are baked into the buffer, so
        // renderAnimated's light argument does not reach this path.
        consumer.method_23919(positions[p], positions[p + 1], positions[p + 2], -1, uvs[u], uvs[u + 1],
            class_4608.field_21444, 0x00F000F0, normals[p], normals[p + 1], normals[p + 2]);
    }

    @Override
    public void renderAnimated(
        class_4587 matrices,
        class_4588 consumer,
        int light,
        float time,
        float massProfile,
        boolean eating,
        int skeletonProfile,
        float animationIntensity
    ) {
        class_291 buffer = boneBuffers[0];
        if (buffer == null || buffer.method_43444()) {
            emitStaticFallback(matrices, consumer, light);
            return;
        }

        // Only transforms[0] is applied below.
        Matrix4f[] transforms = makeBones(time, skeletonProfile, massProfile, eating, animationIntensity);

        // Pushing before the multiplies and popping in the finally keeps the shared stack balanced
        // even when drawing throws.
        Matrix4fStack modelView = RenderSystem.getModelViewStack();
        modelView.pushMatrix();
        modelView.mul(matrices.method_23760().method_23761());
        modelView.mul(transforms[0]);
        try {
            buffer.method_65176(layer);
        } catch (Throwable ignored) {
            // The fallback uses the caller's pose without the sway transform, so that frame shows
            // the unanimated model.
            emitStaticFallback(matrices, consumer, light);
        } finally {
            modelView.popMatrix();
        }
    }

    private void emitStaticFallback(class_4587 matrices, class_4588 consumer, int light) {
        // Emits every index as a vertex with the caller's pose and light, opaque white colour and
        // the same class_4608.field_21444 value the buffer path uses.
        class_4587.class_4665 entry = matrices.method_23760();
        for (int index : indices) {
            int p = index * 3;
            int u = index * 2;
            consumer.method_56824(entry, positions[p], positions[p + 1], positions[p + 2])
                .method_1336(255, 255, 255, 255)
                .method_22913(uvs[u], uvs[u + 1])
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(entry, normals[p], normals[p + 1], normals[p + 2]);
        }
    }

    private Matrix4f[] makeBones(float time, int skeletonProfile, float massProfile, boolean eating, float animationIntensity) {
        // The pivot sits at the horizontal centre and 52% up the height. With minY 0 and maxY 2,
        // torsoY is 1.04.
        float h = Math.max(0.001f, maxY - minY);
        float cx = (minX + maxX) * 0.5f;
        float torsoY = minY + h * 0.52f;
        // Heavier profiles sway faster, e.g. massProfile 2 gives speed 0.72. At time 100 that
        // makes t = 100 × 0.075 × 0.72 = 5.4. Negative mass is treated as 0.
        float speed = 0.52f + Math.max(0f, massProfile) * 0.10f;
        // Profile 5 is slowed by a further 0.55, so massProfile 2 gives 0.396.
        if (skeletonProfile == 5) speed *= 0.55f;
        float t = time * 0.075f * speed;
        // Three sines at different rates and phases, so the two tilt axes and the bob do not move
        // in lockstep.
        float s = (float) Math.sin(t);
        float c = (float) Math.sin(t * 0.63f + 0.9f);
        float d = (float) Math.sin(t * 1.47f + 0.2f);
        // Intensity is clamped to 0..1.5, which gives a scale of 0.78 to 0.93; an intensity of 1
        // gives 0.88.
        float i = 0.78f + Math.max(0f, Math.min(1.5f, animationIntensity)) * 0.10f;
        float rotZ = 0f;
        float rotX = 0f;
        float bob = 0f;

        // Each profile picks amplitudes in degrees and which wave drives each axis; bob is a
        // vertical offset in model units. Any other profile leaves all three at 0, so the torso
        // transform is identity.
        switch (skeletonProfile) {
            case 0 -> {
                rotZ = radians(2.8f) * d * i;
                rotX = radians(1.7f) * s * i;
                // abs keeps this bob at or above 0, so profile 0 only rises.
                bob = Math.abs(d) * 0.0035f;
            }
            case 1 -> {
                rotZ = radians(2.0f) * s * i;
                // A constant -1.1 degree forward lean plus a 0.8 degree swing that intensity does
                // not scale.
                rotX = radians(-1.1f) + radians(0.8f) * c;
                bob = (float) Math.sin(t * 0.58f) * 0.0025f;
            }
            case 2 -> {
                rotZ = radians(2.6f) * c * i;
                rotX = radians(1.2f) * d * i;
                bob = (float) Math.sin(t * 0.82f) * 0.0028f;
            }
            case 3 -> {
                rotZ = radians(3.2f) * s * i;
                rotX = radians(1.6f) * c * i;
                bob = (float) Math.sin(t * 0.71f + 0.6f) * 0.0030f;
            }
            case 4 -> {
                // While eating, both tilt amplitudes and the bob grow by 1.35, so the Z amplitude
                // becomes about 3.65 degrees.
                float eat = eating ? 1.35f : 1.0f;
                rotZ = radians(2.7f * eat) * c * i;
                rotX = radians(2.0f * eat) * s * i;
                bob = (float) Math.sin(t * 1.15f) * 0.0055f * eat;
            }
            case 5 -> {
                rotZ = radians(3.0f) * s * i;
                rotX = radians(2.4f) * c * i;
                bob = (float) Math.sin(t * 0.72f) * 0.0035f;
            }
            case 6 -> {
                rotZ = radians(3.6f) * (float) Math.sin(t * 0.72f + 0.4f) * i;
                rotX = radians(2.2f) * (float) Math.sin(t * 0.52f + 1.0f) * i;
                bob = (float) Math.sin(t * 0.66f) * 0.0032f;
            }
            default -> {
            }
        }

        // The product is T(bob) times pivot, so a vertex is first tilted about the torso point and
        // then lifted. Slots 1 to 4 are identity, matching MAX_BONES.
        Matrix4f torso = new Matrix4f().identity();
        torso.translate(0f, bob, 0f);
        torso.mul(pivot(cx, torsoY, 0f, rotZ, rotX));
        return new Matrix4f[] { torso, new Matrix4f().identity(), new Matrix4f().identity(), new Matrix4f().identity(), new Matrix4f().identity() };
    }

    /**
     * Translating to (x, y, 0), rotating about Z and then X, and translating back tilts the model
     * about that point instead of the origin.
     */
    private static Matrix4f pivot(float x, float y, float z, float rotZ, float rotX) {
        return new Matrix4f().identity()
            .translate(x, y, 0f)
            .rotateZ(rotZ)
            .rotateX(rotX)
            .translate(-x, -y, 0f);
    }

    private static float radians(float degrees) {
        return (float) Math.toRadians(degrees);
    }

    /**
     * Each vertex gets a +Y normal when the primitive has no NORMAL attribute.
     */
    private static float[] defaultNormals(int count) {
        float[] out = new float[count * 3];
        for (int i = 0; i < count; i++) out[i * 3 + 1] = 1f;
        return out;
    }

    private static float[] readVec2(JsonObject accessor, JsonArray views, byte[] bin, class_2960 id) throws IOException {
        // 5126 is the float component type named in the error message; both it and the VEC2 type
        // must match exactly.
        if (accessor.get("componentType").getAsInt() != 5126 || !"VEC2".equals(accessor.get("type").getAsString())) {
            throw new IOException("Expected float VEC2: " + id);
        }
        int count = accessor.get("count").getAsInt();
        float[] out = new float[count * 2];
        readFloats(accessor, views, bin, 2, out, id);
        return out;
    }

    private static float[] readVec3(JsonObject accessor, JsonArray views, byte[] bin, class_2960 id) throws IOException {
        if (accessor.get("componentType").getAsInt() != 5126 || !"VEC3".equals(accessor.get("type").getAsString())) {
            throw new IOException("Expected float VEC3: " + id);
        }
        int count = accessor.get("count").getAsInt();
        float[] out = new float[count * 3];
        readFloats(accessor, views, bin, 3, out, id);
        return out;
    }

    private static float[] readVec4(JsonObject accessor, JsonArray views, byte[] bin, class_2960 id) throws IOException {
        if (accessor.get("componentType").getAsInt() != 5126 || !"VEC4".equals(accessor.get("type").getAsString())) {
            throw new IOException("Expected float VEC4: " + id);
        }
        int count = accessor.get("count").getAsInt();
        float[] out = new float[count * 4];
        readFloats(accessor, views, bin, 4, out, id);
        return out;
    }

    /**
     * Without byteStride, rows are tightly packed at components × 4 bytes. A VEC3 accessor in a
     * view at byteOffset 64 reads row 2 from byte 64 + 2 × 12 = 88. Each row is bounds-checked
     * against bin before it is read.
     */
    private static void readFloats(JsonObject accessor, JsonArray views, byte[] bin, int components, float[] out, class_2960 id) throws IOException {
        int viewIndex = accessor.get("bufferView").getAsInt();
        JsonObject view = views.get(viewIndex).getAsJsonObject();
        int viewOffset = view.has("byteOffset") ? view.get("byteOffset").getAsInt() : 0;
        int accessorOffset = accessor.has("byteOffset") ? accessor.get("byteOffset").getAsInt() : 0;
        int stride = view.has("byteStride") ? view.get("byteStride").getAsInt() : components * 4;
        int count = accessor.get("count").getAsInt();
        ByteBuffer buffer = ByteBuffer.wrap(bin).order(ByteOrder.LITTLE_ENDIAN);
        for (int row = 0; row < count; row++) {
            int offset = viewOffset + accessorOffset + row * stride;
            if (offset < 0 || offset + components * 4 > bin.length) throw new IOException("Accessor out of range: " + id);
            for (int component = 0; component < components; component++) {
                out[row * components + component] = buffer.getFloat(offset + component * 4);
            }
        }
    }

    /**
     * Joint indices are copied as raw bytes into signed Java bytes, so an index of 200 reads back
     * as -56 unless masked with 0xFF.
     */
    private static byte[] readJointBytes(JsonObject accessor, JsonArray views, byte[] bin, class_2960 id) throws IOException {
        if (accessor.get("componentType").getAsInt() != 5121 || !"VEC4".equals(accessor.get("type").getAsString())) {
            throw new IOException("Expected unsigned-byte VEC4 joints: " + id);
        }
        int viewIndex = accessor.get("bufferView").getAsInt();
        JsonObject view = views.get(viewIndex).getAsJsonObject();
        int viewOffset = view.has("byteOffset") ? view.get("byteOffset").getAsInt() : 0;
        int accessorOffset = accessor.has("byteOffset") ? accessor.get("byteOffset").getAsInt() : 0;
        int stride = view.has("byteStride") ? view.get("byteStride").getAsInt() : 4;
        int count = accessor.get("count").getAsInt();
        byte[] out = new byte[count * 4];
        for (int row = 0; row < count; row++) {
            int offset = viewOffset + accessorOffset + row * stride;
            if (offset < 0 || offset + 4 > bin.length) throw new IOException("Joint accessor out of range: " + id);
            System.arraycopy(bin, offset, out, row * 4, 4);
        }
        return out;
    }

    private static int[] readIndices(JsonObject accessor, JsonArray views, byte[] bin, class_2960 id) throws IOException {
        int componentType = accessor.get("componentType").getAsInt();
        // Maps 5121, 5123 and 5125 to 1, 2 and 4 bytes; any other type gives 0 and is rejected.
        int width = componentType == 5121 ? 1 : componentType == 5123 ? 2 : componentType == 5125 ? 4 : 0;
        if (width == 0) throw new IOException("Unsupported indices: " + id);
        JsonObject view = views.get(accessor.get("bufferView").getAsInt()).getAsJsonObject();
        int viewOffset = view.has("byteOffset") ? view.get("byteOffset").getAsInt() : 0;
        int accessorOffset = accessor.has("byteOffset") ? accessor.get("byteOffset").getAsInt() : 0;
        int stride = view.has("byteStride") ? view.get("byteStride").getAsInt() : width;
        int count = accessor.get("count").getAsInt();
        ByteBuffer buffer = ByteBuffer.wrap(bin).order(ByteOrder.LITTLE_ENDIAN);
        int[] out = new int[count];
        for (int row = 0; row < count; row++) {
            int offset = viewOffset + accessorOffset + row * stride;
            if (offset < 0 || offset + width > bin.length) throw new IOException("Index accessor out of range: " + id);
            // Byte and short indices are masked so that 65535 stays positive. Four-byte indices
            // are read as signed ints.
            out[row] = componentType == 5121 ? (buffer.get(offset) & 0xFF)
                : componentType == 5123 ? (buffer.getShort(offset) & 0xFFFF)
                : buffer.getInt(offset);
        }
        return out;
    }

    /**
     * Values fixed at construction; texture and layer come from the png checked in load.
     */
    @Override public class_1921 layer() { return layer; }
    @Override public class_2960 texture() { return texture; }
    @Override public float modelHeight() { return modelHeight; }
    @Override public float minY() { return minY; }
}
