// Stand-in for NbtCompound.
package net.minecraft;

import java.util.*;

public final class class_2487 implements class_2520 {
    private final Map<String, Object> values = new HashMap<>();

    public boolean method_10573(String key, int type) {
        Object value = values.get(key);
        int actual = value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof Double ? 6 : value instanceof String ? 8
                : value instanceof class_2499 ? 9 : value instanceof class_2487 ? 10 : value instanceof long[] ? 12 : 0;
        return actual == type || type == 99 && actual > 0 && actual < 7;
    }

    /**
     * elementType is ignored; the game returns an empty list when the stored element type differs.
     */
    public class_2499 method_10554(String key, int elementType) { return values.get(key) instanceof class_2499 list ? list : new class_2499(); }
    public byte method_10571(String key) { return values.get(key) instanceof Number number ? number.byteValue() : 0; }
    public double method_10574(String key) { return values.get(key) instanceof Number number ? number.doubleValue() : 0.0D; }
    public int method_10550(String key) { return values.get(key) instanceof Number number ? number.intValue() : 0; }
    public String getString(String key) { return values.get(key) instanceof String string ? string : ""; }
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 compound ? compound : new class_2487(); }
    public long[] method_10565(String key) { return values.get(key) instanceof long[] array ? array : new long[0]; }
    public void method_10566(String key, class_2520 value) { values.put(key, value); }
    public void method_10564(String key, long[] value) { values.put(key, value); }
    public void method_10567(String key, byte value) { values.put(key, value); }
    public void method_10549(String key, double value) { values.put(key, value); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }
}
