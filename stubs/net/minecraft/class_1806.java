// Stand-in for FilledMapItem.
package net.minecraft;

public final class class_1806 {
    public static Integer method_8003(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10573("map", 99) ? nbt.method_10550("map") : null;
    }

    /**
     * Ignores showIcons and unlimitedTracking, which Minecraft stores in the map state.
     */
    public static class_1799 method_8005(class_1937 world, int x, int z, byte scale, boolean showIcons, boolean unlimitedTracking) {
        class_1799 stack = new class_1799(class_1802.field_8204);
        int size = 128 << scale;
        int centerX = Math.floorDiv(x + 64, size) * size + size / 2 - 64;
        int centerZ = Math.floorDiv(z + 64, size) * size + size / 2 - 64;
        stack.method_7948().method_10569("map", world.putMapState(new class_22(centerX, centerZ, scale, world.method_27983())));
        return stack;
    }
}
