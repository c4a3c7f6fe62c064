// Stand-in for ExplorationMapLootFunction.
package net.minecraft;

public class class_111 extends class_120 {
    private final class_6862<class_3195> field_1035;
    private final class_112 builder;

    class_111(class_112 builder) {
        field_1035 = builder.destination;
        this.builder = builder;
    }

    public static class_112 method_492() { return new class_112(); }

    @Override
    protected class_1799 method_522(class_1799 stack, class_47 context) {
        class_243 origin = context.method_296(class_181.field_24424);
        if (!stack.method_31574(class_1802.field_8895) || origin == null) {
            return stack;
        }
        class_3218 world = context.method_299();
        class_2338 start = new class_2338((int) Math.floor(origin.field_1352()), (int) Math.floor(origin.field_1351()), (int) Math.floor(origin.field_1350()));
        class_2338 pos = world.method_8487(field_1035, start, builder.searchRadius, builder.skipExistingChunks);
        if (pos == null) {
            return stack;
        }
        class_1799 map = class_1806.method_8005(world, pos.method_10263(), pos.method_10260(), builder.zoom, true, true);
        // The game first calls fillExplorationMap to draw terrain onto the map; this stub only
        // adds the "+" decoration.
        class_22.method_110(map, pos, "+", builder.decoration);
        return map;
    }

    public static class class_112 {
        private class_6862<class_3195> destination = class_7045.field_37044;
        private class_20.class_21 decoration = class_20.class_21.MANSION;
        private byte zoom = 2;
        private int searchRadius = 50;
        private boolean skipExistingChunks = true;

        public class_112 method_502(class_6862<class_3195> destination) { this.destination = destination; return this; }
        public class_112 method_499(class_20.class_21 decoration) { this.decoration = decoration; return this; }
        public class_112 method_35521(int searchRadius) { this.searchRadius = searchRadius; return this; }
        public class_112 method_503(boolean skipExistingChunks) { this.skipExistingChunks = skipExistingChunks; return this; }
        public class_117 method_515() { return new class_111(this); }
    }
}
