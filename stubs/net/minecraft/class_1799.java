// Stand-in for Minecraft's ItemStack (class_1799): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** An item, a count and a map of data components. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item == null ? class_1802.field_8162 : item;
        this.count = count;
    }

    /** getItem(): air for an empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** isOf(item). */
    public boolean method_31574(class_1792 other) {
        return !method_7960() && item == other;
    }

    /** isEmpty(). */
    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    /** getCount(). */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount(count). */
    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    /** decrement(amount). */
    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    /** increment(amount). */
    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    /** getMaxCount(). */
    public int method_7914() {
        return item.method_7882();
    }

    /** copy(). */
    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** set(type, value): returns the previous value. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /** get(type), or null. */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    /** remove(type): returns the removed value. */
    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        return (T) components.remove(type);
    }

    @Override
    public String toString() {
        String s = method_7947() + " " + method_7909();
        Object name = components.get(class_9334.field_49631);
        return name instanceof class_2561 text ? s + " \"" + text.getString() + "\"" : s;
    }
}
