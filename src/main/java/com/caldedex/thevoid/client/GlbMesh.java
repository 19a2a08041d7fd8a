/*
 * Reads a glTF 2.0 binary model from the mod's resources and keeps the first primitive of the
 * first mesh as interleaved vertex data. It then draws that data through a GPU buffer built on
 * first use. get caches one instance per name. load checks the header and chunks, reads positions,
 * optional normals, UVs and indices through the accessor helpers, generates smooth normals when
 * none are stored, and resolves the packaged PNG as the texture. The constructor expands the
 * indexed triangles into a flat list, which both the GPU upload and the vertex-consumer fallback
 * walk at 24 floats per triangle. The stored height and lowest Y let callers stand the model on
 * the ground.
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

import org.joml.Matrix4fStack;

/**
 * Loads one of the packaged Sin GLB models and renders it from a static GPU
 * buffer, falling back to the supplied vertex consumer.
 *
 * Expected GLB contents:
 * - indexed triangle list
 * - POSITION float VEC3
 * - NORMAL float VEC3 (otherwise normals are generated)
 * - TEXCOORD_0 float VEC2
 *
 * The GLB files live under assets/thevoid/models/entity; the base color is the
 * packaged PNG of the same name under textures/entity.
 */
public final class GlbMesh implements VoidMesh {
    /**
     * One mesh per model name, shared by all renderers. computeIfAbsent runs load at most once per
     * absent key. Because load throws rather than returning null, a failed name is never cached
     * and is retried on the next get.
     */
    private static final Map<String, GlbMesh> CACHE = new ConcurrentHashMap<>();
    private static final Map<String, class_2960> EMBEDDED_TEXTURES = new ConcurrentHashMap<>();

    /**
     * Interleaved data with 8 floats per vertex: position x,y,z, then normal x,y,z, then u,v.
     */
    private final float[] vertices;
    private final int[] indices;
    /**
     * Triangle list with the indices already resolved, so every three consecutive 8-float vertices
     * form one triangle. Any index outside the vertex range was dropped by expandTriangles.
     */
    private final float[] deindexedVertices;
    private final class_2960 texture;
    private final class_1921 layer;
    /**
     * Vertical extent of the positions, clamped in load to at least 0.001 so it is never zero.
     */
    private final float modelHeight;
    private final float minY;
    /**
     * Left null until the first render; ensureStaticGpuBuffer creates it and replaces it, so the
     * field cannot be final.
     */
    private class_291 staticBuffer;

    private GlbMesh(float[] vertices, int[] indices, class_2960 texture, float modelHeight, float minY) {
        this.vertices = vertices;
        this.indices = indices;
        // Expanded once here so that each render pass walks a flat array with no index lookups.
        this.deindexedVertices = expandTriangles(vertices, indices);
        this.texture = texture;
        this.layer = class_1921.method_23578(texture);
        this.modelHeight = modelHeight;
        this.minY = minY;
    }

    /**
     * If the model can't be loaded, this throws the IllegalStateException from load and leaves no
     * cache entry.
     */
    public static GlbMesh get(String name) {
        return CACHE.computeIfAbsent(name, GlbMesh::load);
    }

    private static GlbMesh load(String name) {
        // For example, the name "foo" resolves to thevoid:models/entity/foo.glb.
        class_2960 glbId = class_2960.method_60655("thevoid", "models/entity/" + name + ".glb");
        try {
            class_3298 resource = class_310.method_1551().method_1478().method_14486(glbId)
                .orElseThrow(() -> new IOException("Missing original GLB: " + glbId));
            byte[] file;
            try (InputStream in = resource.method_14482()) { file = in.readAllBytes(); }
            // 20 bytes is the 12-byte file header plus one 8-byte chunk header, the least a usable
            // file can hold.
            if (file.length < 20) throw new IOException("GLB too small: " + glbId);

            ByteBuffer header = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
            int magic = header.getInt(0), version = header.getInt(4), totalLength = header.getInt(8);
            // totalLength must fit within the bytes actually read, because it bounds the chunk
            // loop below.
            if (magic != 0x46546C67 || version != 2 || totalLength < 20 || totalLength > file.length) {
                throw new IOException("Invalid glTF 2.0 GLB header: " + glbId);
            }

            byte[] jsonBytes = null, binary = null;
            // Walks the chunks as length, type, payload. For example, a JSON chunk of length 1200
            // at offset 12 puts the next chunk header at 12 + 8 + 1200 = 1220. Unknown chunk types
            // are skipped, and a later JSON or BIN chunk replaces an earlier one.
            for (int offset = 12; offset + 8 <= totalLength;) {
                int chunkLength = header.getInt(offset), chunkType = header.getInt(offset + 4); offset += 8;
                // A negative length would move offset backwards, so the loop could repeat or read
                // outside the file.
                if (chunkLength < 0 || offset + chunkLength > totalLength) {
                    throw new IOException("Invalid GLB chunk bounds: " + glbId);
                }
                if (chunkType == 0x4E4F534A) {
                    jsonBytes = new byte[chunkLength]; System.arraycopy(file, offset, jsonBytes, 0, chunkLength);
                } else if (chunkType == 0x004E4942) {
                    binary = new byte[chunkLength]; System.arraycopy(file, offset, binary, 0, chunkLength);
                }
                offset += chunkLength;
            }
            if (jsonBytes == null || binary == null) {
                throw new IOException("GLB missing JSON/BIN chunk: " + glbId);
            }

            // Only meshes[0].primitives[0] is read; any other meshes and primitives are ignored.
            JsonObject root = JsonParser.parseString(new String(jsonBytes, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray meshes = root.getAsJsonArray("meshes");
            if (meshes == null || meshes.isEmpty()) throw new IOException("GLB contains no meshes: " + glbId);
            JsonObject mesh = meshes.get(0).getAsJsonObject();
            JsonArray primitives = mesh.getAsJsonArray("primitives");
            if (primitives == null || primitives.isEmpty()) {
                throw new IOException("GLB mesh has no primitives: " + glbId);
            }
            JsonObject primitive = primitives.get(0).getAsJsonObject();
            JsonObject attrs = primitive.getAsJsonObject("attributes");
            if (attrs == null || !attrs.has("POSITION") || !attrs.has("TEXCOORD_0")) {
                throw new IOException("GLB primitive is missing POSITION/TEXCOORD_0: " + glbId);
            }
            JsonArray accessors = root.getAsJsonArray("accessors");
            JsonArray views = root.getAsJsonArray("bufferViews");

            int positionAccessor = attrs.get("POSITION").getAsInt();
            int normalAccessor = attrs.has("NORMAL") ? attrs.get("NORMAL").getAsInt() : -1;
            int uvAccessor = attrs.get("TEXCOORD_0").getAsInt();
            int indexAccessor = primitive.has("indices") ? primitive.get("indices").getAsInt() : -1;
            // Non-indexed primitives are rejected because the normal generator and expandTriangles
            // both walk the index array.
            if (indexAccessor < 0) throw new IOException("Expected indexed primitive in " + glbId);

            JsonObject posAcc = accessors.get(positionAccessor).getAsJsonObject();
            int vertexCount = posAcc.get("count").getAsInt();
            // The POSITION count sizes the combined array below. The normal and UV arrays must
            // hold at least that many entries; if one is shorter, the array index exception is
            // wrapped by the catch below.
            if (vertexCount <= 0 || vertexCount > 2_000_000) {
                throw new IOException("Bad vertex count in " + glbId + ": " + vertexCount);
            }
            float[] positions = readVec3(posAcc, views, binary, glbId);
            float[] normals = normalAccessor >= 0
                ? readVec3(accessors.get(normalAccessor).getAsJsonObject(), views, binary, glbId)
                : null;
            float[] uvs = readVec2(accessors.get(uvAccessor).getAsJsonObject(), views, binary, glbId);
            int[] indices = readIndices(accessors.get(indexAccessor).getAsJsonObject(), views, binary, glbId);
            // This is checked before normal generation, which reads the indices in groups of
            // three.
            if (indices.length % 3 != 0) throw new IOException("Primitive is not a triangle list: " + glbId);
            if (normals == null) normals = generateSmoothNormals(positions, indices, glbId);

            float[] combined = new float[vertexCount * 8];
            // minY and maxY track position Y only. For example, Y values from -0.5 to 1.5 give
            // modelHeight 2.0 and minY -0.5.
            float minY = Float.POSITIVE_INFINITY, maxY = Float.NEGATIVE_INFINITY;
            for (int i = 0; i < vertexCount; i++) {
                int p = i * 3, q = i * 2, o = i * 8;
                combined[o] = positions[p]; combined[o + 1] = positions[p + 1]; combined[o + 2] = positions[p + 2];
                combined[o + 3] = normals[p]; combined[o + 4] = normals[p + 1]; combined[o + 5] = normals[p + 2];
                combined[o + 6] = uvs[q]; combined[o + 7] = uvs[q + 1];
                minY = Math.min(minY, positions[p + 1]); maxY = Math.max(maxY, positions[p + 1]);
            }
            class_2960 textureId = loadEmbeddedBaseColor(root, views, binary, glbId, name);
            return new GlbMesh(combined, indices, textureId, Math.max(0.001f, maxY - minY), minY);
        } catch (Exception e) {
            throw new IllegalStateException("Could not load original GLB " + glbId, e);
        }
    }

    /**
     * Requires material 0 to reference a base-color texture whose image index is in range. It then
     * returns the id of the packaged PNG, not an image read from the binary chunk.
     */
    private static class_2960 loadEmbeddedBaseColor(JsonObject root, JsonArray views,
                                                    byte[] binary, class_2960 glbId, String name) throws IOException {
        JsonArray materials = root.getAsJsonArray("materials");
        if (materials == null || materials.isEmpty()) throw new IOException("GLB has no material: " + glbId);
        JsonObject material = materials.get(0).getAsJsonObject();
        JsonObject pbr = material.getAsJsonObject("pbrMetallicRoughness");
        if (pbr == null || !pbr.has("baseColorTexture")) throw new IOException("GLB has no baseColorTexture: " + glbId);
        JsonArray textures = root.getAsJsonArray("textures");
        JsonArray images = root.getAsJsonArray("images");
        if (textures == null || images == null) throw new IOException("GLB has no texture/image tables: " + glbId);
        int textureIndex = pbr.getAsJsonObject("baseColorTexture").get("index").getAsInt();
        if (textureIndex < 0 || textureIndex >= textures.size()) throw new IOException("GLB texture index is invalid: " + glbId);
        JsonObject texture = textures.get(textureIndex).getAsJsonObject();
        if (!texture.has("source")) throw new IOException("GLB base-color texture has no image source: " + glbId);
        int sourceIndex = texture.get("source").getAsInt();
        if (sourceIndex < 0 || sourceIndex >= images.size()) throw new IOException("GLB base-color source index is invalid: " + glbId);

        // The image itself is not decoded; the packaged PNG of the same name is used.
        class_2960 id = class_2960.method_60655("thevoid", "textures/entity/" + name + ".png");
        // load fails when the PNG is absent, so a mesh never holds a texture id that has no
        // resource behind it.
        if (class_310.method_1551().method_1478().method_14486(id).isEmpty()) {
            throw new IOException("Packaged base-color PNG is missing: " + id);
        }
        return id;
    }

    private static float[] readVec3(JsonObject accessor, JsonArray views, byte[] binary, class_2960 id) throws IOException {
        // Only 32-bit float VEC3 data is accepted. The output length is this accessor's count
        // times 3, which does not depend on the POSITION count.
        if (accessor.get("componentType").getAsInt() != 5126 || !"VEC3".equals(accessor.get("type").getAsString())) {
            throw new IOException("Expected float VEC3 accessor: " + id);
        }
        int count = accessor.get("count").getAsInt();
        float[] out = new float[count * 3];
        readAttributeFloats(accessor, views, binary, 3, out, id);
        return out;
    }

    private static float[] readVec2(JsonObject accessor, JsonArray views, byte[] binary, class_2960 id) throws IOException {
        if (accessor.get("componentType").getAsInt() != 5126 || !"VEC2".equals(accessor.get("type").getAsString())) {
            throw new IOException("Expected float VEC2 accessor: " + id);
        }
        int count = accessor.get("count").getAsInt();
        float[] out = new float[count * 2];
        readAttributeFloats(accessor, views, binary, 2, out, id);
        return out;
    }

    /**
     * Reads count elements of components floats each. Element i starts at view offset + accessor
     * offset + i * stride, and stride defaults to tightly packed components * 4 bytes. For
     * example, a VEC3 with view offset 64 and no byteStride reads element 2 at 64 + 2 * 12 = 88.
     * Each float is bounds-checked against the whole binary chunk, not against the length of its
     * view.
     */
    private static void readAttributeFloats(JsonObject accessor, JsonArray views, byte[] binary,
                                            int components, float[] out, class_2960 id) throws IOException {
        // Accessors with no bufferView have no bytes to read here, so they fail the load.
        if (!accessor.has("bufferView")) throw new IOException("Sparse/implicit attribute accessors are not supported: " + id);
        JsonObject view = views.get(accessor.get("bufferView").getAsInt()).getAsJsonObject();
        int base = view.has("byteOffset") ? view.get("byteOffset").getAsInt() : 0;
        int accessorOffset = accessor.has("byteOffset") ? accessor.get("byteOffset").getAsInt() : 0;
        int stride = view.has("byteStride") ? view.get("byteStride").getAsInt() : components * 4;
        int count = accessor.get("count").getAsInt();
        ByteBuffer b = ByteBuffer.wrap(binary).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            int at = base + accessorOffset + i * stride;
            for (int c = 0; c < components; c++) {
                int pos = at + c * 4;
                if (pos + 4 > binary.length) throw new IOException("Accessor out of bounds: " + id);
                out[i * components + c] = b.getFloat(pos);
            }
        }
    }

    private static int[] readIndices(JsonObject accessor, JsonArray views, byte[] binary, class_2960 id) throws IOException {
        int componentType = accessor.get("componentType").getAsInt();
        // Supports 1-, 2- and 4-byte indices; each is widened to int.
        final int bytesPer = switch (componentType) {
            case 5121 -> 1; case 5123 -> 2; case 5125 -> 4;
            default -> throw new IOException("Unsupported index component type: " + componentType);
        };
        int count = accessor.get("count").getAsInt();
        // The count is capped at 6,000,000, three times the 2,000,000-vertex cap in load.
        if (count <= 0 || count > 6_000_000) throw new IOException("Bad index count in " + id + ": " + count);
        JsonObject view = views.get(accessor.get("bufferView").getAsInt()).getAsJsonObject();
        int base = view.has("byteOffset") ? view.get("byteOffset").getAsInt() : 0;
        int accessorOffset = accessor.has("byteOffset") ? accessor.get("byteOffset").getAsInt() : 0;
        int stride = view.has("byteStride") ? view.get("byteStride").getAsInt() : bytesPer;
        ByteBuffer b = ByteBuffer.wrap(binary).order(ByteOrder.LITTLE_ENDIAN);
        int[] out = new int[count];
        for (int n = 0; n < count; n++) {
            int at = base + accessorOffset + n * stride;
            if (at + bytesPer > binary.length) throw new IOException("Index accessor out of bounds: " + id);
            out[n] = switch (componentType) {
                // The masks make byte and short values unsigned, so 0xFFFF reads as 65535 rather
                // than -1. A 4-byte value above Integer.MAX_VALUE comes out negative; the normal
                // generator rejects it and expandTriangles skips it.
                case 5121 -> b.get(at) & 0xff;
                case 5123 -> b.getShort(at) & 0xffff;
                case 5125 -> b.getInt(at);
                default -> throw new IOException("Unsupported index type");
            };
        }
        return out;
    }

    /**
     * Adds each triangle's unnormalized face normal, the cross product of AB and AC, into its
     * three vertices, so larger triangles weigh more. Each vertex sum is then normalized.
     */
    private static float[] generateSmoothNormals(float[] positions, int[] indices, class_2960 id) throws IOException {
        float[] n = new float[positions.length];
        for (int i = 0; i < indices.length; i += 3) {
            int ia = indices[i] * 3, ib = indices[i + 1] * 3, ic = indices[i + 2] * 3;
            // With generated normals, a bad index fails the load here. When normals are stored in
            // the file, bad indices are instead dropped later by expandTriangles.
            if (ia < 0 || ib < 0 || ic < 0 || ia + 2 >= positions.length || ib + 2 >= positions.length || ic + 2 >= positions.length) {
                throw new IOException("Index out of vertex range: " + id);
            }
            float ax = positions[ib] - positions[ia], ay = positions[ib + 1] - positions[ia + 1], az = positions[ib + 2] - positions[ia + 2];
            float bx = positions[ic] - positions[ia], by = positions[ic + 1] - positions[ia + 1], bz = positions[ic + 2] - positions[ia + 2];
            // For example, A=(0,0,0), B=(1,0,0), C=(0,1,0) gives (0,0,1), pointing +Z for this
            // counter-clockwise winding.
            float nx = ay * bz - az * by, ny = az * bx - ax * bz, nz = ax * by - ay * bx;
            n[ia] += nx; n[ia + 1] += ny; n[ia + 2] += nz;
            n[ib] += nx; n[ib + 1] += ny; n[ib + 2] += nz;
            n[ic] += nx; n[ic + 1] += ny; n[ic + 2] += nz;
        }
        for (int i = 0; i < n.length; i += 3) {
            float len = (float) Math.sqrt(n[i] * n[i] + n[i + 1] * n[i + 1] + n[i + 2] * n[i + 2]);
            // A vertex that belongs to no triangle, or whose face normals cancel out, gets a
            // straight-up normal instead of a division by near zero.
            if (len > 1.0e-6f) { n[i] /= len; n[i + 1] /= len; n[i + 2] /= len; }
            else { n[i] = 0; n[i + 1] = 1; n[i + 2] = 0; }
        }
        return n;
    }

    /**
     * Copies the 8-float vertex for each index in order. An out-of-range index is skipped on its
     * own, which moves every later vertex earlier. For example, indices {0,1,9,2,3,4} with 5
     * vertices drop the 9 and regroup as (0,1,2) plus a leftover (3,4), which the render loops
     * never reach.
     */
    private static float[] expandTriangles(float[] sourceVertices, int[] sourceIndices) {
        float[] out = new float[sourceIndices.length * 8];
        int w = 0;
        for (int index : sourceIndices) {
            int src = index * 8;
            if (index < 0 || src + 7 >= sourceVertices.length) continue;
            System.arraycopy(sourceVertices, src, out, w, 8);
            w += 8;
        }
        // A copy is made only when some index was skipped.
        if (w == out.length) return out;
        float[] compact = new float[w]; System.arraycopy(out, 0, compact, 0, w);
        return compact;
    }

    public void render(class_4587 matrices, class_4588 consumer, int light) {
        renderAnimated(matrices, consumer, light, 0, 0, false, 0, 1f);
    }

    /**
     * Uses only the pose and, in the fallback, the consumer and light; the animation arguments do
     * not affect this static mesh. The model-view stack is multiplied by the pose because the
     * buffer holds raw model-space positions. ensureStaticGpuBuffer runs before the try, so a
     * failure while building the buffer is not caught here.
     */
    @Override
    public void renderAnimated(class_4587 matrices, class_4588 consumer, int light,
                               float time, float profile, boolean eating, int sinId, float intensity) {
        ensureStaticGpuBuffer();
        Matrix4fStack modelView = RenderSystem.getModelViewStack();
        modelView.pushMatrix();
        try {
            modelView.mul(matrices.method_23760().method_23761());
            staticBuffer.method_65176(layer);
        } catch (Throwable ignored) {
            // The fallback applies the pose through the consumer itself, so it does not depend on
            // the modified model-view stack.
            renderFallback(matrices, consumer, light);
        } finally {
            // Pops even when the draw throws, so the stack stays balanced.
            modelView.popMatrix();
        }
    }

    private void ensureStaticGpuBuffer() {
        // Builds the buffer once, and builds it again from the same deindexed data whenever
        // method_43444 reports true for the existing one.
        if (staticBuffer != null && !staticBuffer.method_43444()) return;
        staticBuffer = class_291.method_65175(
            class_293.class_5596.field_27382,
            class_290.field_1580,
            out -> {
                // Each triangle is emitted as a quad whose last vertex repeats the third.
                for (int o = 0; o + 23 < deindexedVertices.length; o += 24) {
                    emitGpu(out, o); emitGpu(out, o + 8); emitGpu(out, o + 16);
                    emitGpu(out, o + 16);
                }
            });
    }

    /**
     * Writes one vertex: position, color -1, UV, overlay, a fixed light value and normal. The
     * light passed to render is not baked into the buffer.
     */
    private void emitGpu(class_4588 consumer, int o) {
        consumer.method_23919(deindexedVertices[o], deindexedVertices[o + 1], deindexedVertices[o + 2], -1,
            deindexedVertices[o + 6], deindexedVertices[o + 7], class_4608.field_21444, 0xF000F0,
            deindexedVertices[o + 3], deindexedVertices[o + 4], deindexedVertices[o + 5]);
    }

    /**
     * Same four-vertices-per-triangle walk as the GPU path. Here the pose entry transforms
     * positions and normals, and the caller's light is used.
     */
    private void renderFallback(class_4587 matrices, class_4588 consumer, int light) {
        class_4587.class_4665 entry = matrices.method_23760();
        for (int o = 0; o + 23 < deindexedVertices.length; o += 24) {
            emit(entry, consumer, o, light); emit(entry, consumer, o + 8, light); emit(entry, consumer, o + 16, light);
            emit(entry, consumer, o + 16, light);
        }
    }

    private void emit(class_4587.class_4665 entry, class_4588 consumer, int o, int light) {
        consumer.method_56824(entry, deindexedVertices[o], deindexedVertices[o + 1], deindexedVertices[o + 2])
            .method_1336(255, 255, 255, 255).method_22913(deindexedVertices[o + 6], deindexedVertices[o + 7])
            .method_22922(class_4608.field_21444).method_60803(light)
            .method_60831(entry, deindexedVertices[o + 3], deindexedVertices[o + 4], deindexedVertices[o + 5]);
    }

    @Override public class_1921 layer() { return layer; }
    @Override public class_2960 texture() { return texture; }
    @Override public float modelHeight() { return modelHeight; }
    @Override public float minY() { return minY; }
}
