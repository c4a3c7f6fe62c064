// Stand-in for MinecraftClient.
package net.minecraft;

public final class class_310 {
    private static class_310 instance;
    public final class_1657 field_1724;
    public final class_1937 field_1687;
    public final class_327 field_1772 = new class_327();

    public class_310(class_1657 player, class_1937 world) {
        field_1724 = player;
        field_1687 = world;
        // Each construction replaces the instance, unlike Minecraft's single client.
        instance = this;
    }

    public static class_310 method_1551() { return instance; }
}
