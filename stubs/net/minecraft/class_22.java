// Stand-in for MapState.
package net.minecraft;

import java.util.*;

public class class_22 {
    public final int field_116;
    public final int field_115;
    public final byte field_119;
    public final class_5321<class_1937> field_118;
    final Map<String, class_20> field_117 = new LinkedHashMap<>();

    public class_22(int centerX, int centerZ, byte scale, class_5321<class_1937> dimension) {
        field_116 = centerX;
        field_115 = centerZ;
        field_119 = scale;
        field_118 = dimension;
    }

    public Iterable<class_20> method_32373() { return field_117.values(); }
    /**
     * Empty: icon changes mark nothing dirty and nothing reaches clients, unlike the game.
     */
    private void method_32374() { }

    public void method_102(class_1657 player, class_1799 stack) {
        addIcon(class_20.class_21.field_91, player.method_5477().getString(), player.method_23317(), player.method_23321(), player.method_36454());
        class_2487 nbt = stack.method_7969();
        for (class_2520 element : nbt == null ? new class_2499() : nbt.method_10554("Decorations", 10)) {
            class_2487 decoration = (class_2487) element;
            if (!field_117.containsKey(decoration.getString("id"))) {
                addIcon(class_20.class_21.method_99(decoration.method_10571("type")), decoration.getString("id"), decoration.method_10574("x"), decoration.method_10574("z"), decoration.method_10574("rot"));
            }
        }
    }

    private void addIcon(class_20.class_21 type, String key, double x, double z, double rotation) {
        float f = (float) (x - field_116) / (1 << field_119);
        float g = (float) (z - field_115) / (1 << field_119);
        byte iconX = (byte) (int) (f * 2.0F + 0.5D);
        byte iconZ = (byte) (int) (g * 2.0F + 0.5D);
        byte iconRotation = (byte) (int) ((rotation + (rotation < 0.0D ? -8.0D : 8.0D)) * 16.0D / 360.0D);
        // Any icon type past 63 becomes an edge marker here; the game does this only for player
        // icons and removes others.
        if (Math.abs(f) > 63.0F || Math.abs(g) > 63.0F) {
            type = Math.abs(f) < 320.0F && Math.abs(g) < 320.0F ? class_20.class_21.field_86 : class_20.class_21.field_87;
            iconX = f <= -63.0F ? -128 : f >= 63.0F ? 127 : iconX;
            iconZ = g <= -63.0F ? -128 : g >= 63.0F ? 127 : iconZ;
            iconRotation = 0;
        }
        class_20 icon = new class_20(type, iconX, iconZ, iconRotation, null);
        if (!icon.equals(field_117.put(key, icon))) {
            method_32374();
        }
    }

    public static void method_110(class_1799 stack, class_2338 pos, String id, class_20.class_21 type) {
        class_2499 decorations = stack.method_7948().method_10554("Decorations", 10);
        stack.method_7948().method_10566("Decorations", decorations);
        class_2487 decoration = new class_2487();
        decoration.method_10567("type", type.method_98());
        decoration.method_10582("id", id);
        decoration.method_10549("x", pos.method_10263());
        decoration.method_10549("z", pos.method_10260());
        decoration.method_10549("rot", 180.0D);
        decorations.add(decoration);
    }
}
