// Stand-in for RenderLayer.
package net.minecraft;

public final class class_1921 {
    /**
     * Ignores the texture argument, unlike Minecraft.
     */
    public static class_1921 method_23028(class_2960 texture) { return new class_1921(); }
}
