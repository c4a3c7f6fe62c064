// Stand-in for ItemStack.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;
    private class_2487 nbt;

    public class_1799(class_1792 item) { this.item = item; }
    /**
     * Ignores count and air, unlike Minecraft's isEmpty.
     */
    public boolean method_7960() { return item == null; }
    public class_2487 method_7969() { return nbt; }

    public class_2487 method_7948() { return nbt == null ? nbt = new class_2487() : nbt; }

    public boolean method_31574(class_1792 item) { return this.item == item; }
}
