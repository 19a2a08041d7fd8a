// Stand-in for Minecraft's NbtCompound (class_2487): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * NBT as a map from key to a plain value (Boolean, Integer, Long or String), the kinds the mod
 * stores. Missing keys read as 0, false or "". It converts to JSON with a type tag per value so that
 * every value reads back with its own type.
 */
public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public class_2487() {
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10544(String key, long value) {
        values.put(key, value);
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public boolean method_10577(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    public int method_10550(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public long method_10537(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** contains(key). */
    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }

    // ----- JSON form used by the persistent state manager (stand-in glue) -----

    JsonObject toJson() {
        JsonObject out = new JsonObject();
        values.forEach((k, v) -> out.add(k, encode(v)));
        return out;
    }

    static class_2487 fromJson(JsonObject json) {
        class_2487 nbt = new class_2487();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            nbt.values.put(e.getKey(), decode(e.getValue().getAsJsonObject()));
        }
        return nbt;
    }

    private static JsonObject encode(Object v) {
        JsonObject o = new JsonObject();
        if (v instanceof Boolean b) {
            o.addProperty("type", "boolean");
            o.addProperty("value", b);
        } else if (v instanceof Integer i) {
            o.addProperty("type", "int");
            o.addProperty("value", i);
        } else if (v instanceof Long l) {
            o.addProperty("type", "long");
            o.addProperty("value", l);
        } else if (v instanceof String s) {
            o.addProperty("type", "string");
            o.addProperty("value", s);
        } else {
            throw new IllegalStateException("Unsupported NBT value " + v);
        }
        return o;
    }

    private static Object decode(JsonObject o) {
        JsonElement v = o.get("value");
        return switch (o.get("type").getAsString()) {
            case "boolean" -> v.getAsBoolean();
            case "int" -> v.getAsInt();
            case "long" -> v.getAsLong();
            case "string" -> v.getAsString();
            default -> throw new IllegalStateException("Unknown NBT type in " + o);
        };
    }
}
