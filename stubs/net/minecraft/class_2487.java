// Stand-in for the game's NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2487 implements class_2520 {
    private final Map<String, Object> values = new HashMap<>();

    public boolean method_10573(String key, int type) {
        Object value = this.values.get(key);
        int actual = value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof Double ? 6 : value instanceof String ? 8
                : value instanceof class_2499 ? 9 : value instanceof class_2487 ? 10 : value instanceof long[] ? 12 : 0;
        return actual != 0 && (actual == type || type == 99 && actual <= 6);
    }

    private Object get(String key, int type, Object missing) {
        return method_10573(key, type) ? this.values.get(key) : missing;
    }

    public class_2499 method_10554(String key, int elementType) {
        return (class_2499) get(key, 9, new class_2499());
    }

    public byte method_10571(String key) {
        return ((Number) get(key, 99, 0)).byteValue();
    }

    public double method_10574(String key) {
        return ((Number) get(key, 99, 0)).doubleValue();
    }

    public int method_10550(String key) {
        return ((Number) get(key, 99, 0)).intValue();
    }

    public String getString(String key) {
        return (String) get(key, 8, "");
    }

    public class_2487 method_10562(String key) {
        return (class_2487) get(key, 10, new class_2487());
    }

    public long[] method_10565(String key) {
        return (long[]) get(key, 12, new long[0]);
    }

    public void method_10566(String key, class_2520 value) {
        this.values.put(key, value);
    }

    public void method_10564(String key, long[] value) {
        this.values.put(key, value);
    }

    public void method_10567(String key, byte value) {
        this.values.put(key, value);
    }

    public void method_10549(String key, double value) {
        this.values.put(key, value);
    }

    public void method_10569(String key, int value) {
        this.values.put(key, value);
    }

    public void method_10582(String key, String value) {
        this.values.put(key, value);
    }
}
