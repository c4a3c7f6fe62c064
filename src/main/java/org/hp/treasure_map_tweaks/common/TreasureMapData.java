/*
 * Finds a map's treasure marker in three ways: from an item stack's "Decorations" NBT list, by
 * searching a player's inventory for a stack with a given map id, or from a map state's icons
 * converted to world coordinates. Each lookup returns null when no marker of type
 * class_20.class_21.field_110 exists. pack turns x/z into one long, the key format of the
 * used-target sets.
 */
package org.hp.treasure_map_tweaks.common;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1806;
import net.minecraft.class_20;
import net.minecraft.class_22;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

import org.jetbrains.annotations.Nullable;

public final class TreasureMapData {
    private static final String DECORATIONS_TAG = "Decorations";

    private TreasureMapData() {
    }

    @Nullable
    public static TreasureMapTarget findTarget(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        // In NBT, 9 is the list type id and 10 the compound type id; a missing or wrongly typed
        // Decorations tag yields null.
        if (tag == null || !tag.method_10573(DECORATIONS_TAG, 9)) {
            return null;
        }

        class_2499 decorations = tag.method_10554(DECORATIONS_TAG, 10);
        for (int i = 0; i < decorations.size(); i++) {
            class_2487 decoration = decorations.method_10602(i);
            // The first decoration whose type matches wins; its x and z are read straight from the
            // NBT.
            if (class_20.class_21.method_99(decoration.method_10571("type")) == class_20.class_21.field_110) {
                return new TreasureMapTarget(decoration.method_10574("x"), decoration.method_10574("z"));
            }
        }
        return null;
    }

    @Nullable
    public static TreasureMapTarget findTarget(class_1657 player, int mapId) {
        // field_7547 is searched first, and a matching stack without a target is skipped so a
        // later stack with the same id can still supply one.
        for (class_1799 stack : player.method_31548().field_7547) {
            Integer stackMapId = class_1806.method_8003(stack);
            if (stackMapId != null && stackMapId == mapId) {
                TreasureMapTarget target = findTarget(stack);
                if (target != null) {
                    return target;
                }
            }
        }

        for (class_1799 stack : player.method_31548().field_7544) {
            Integer stackMapId = class_1806.method_8003(stack);
            if (stackMapId != null && stackMapId == mapId) {
                // In field_7544 the first id match returns at once, even when it yields null.
                return findTarget(stack);
            }
        }

        return null;
    }

    @Nullable
    public static TreasureMapTarget findTarget(class_22 data) {
        for (class_20 icon : data.method_32373()) {
            if (icon.method_93() == class_20.class_21.field_110) {
                // Worked case: field_119 = 2 gives scale 4, so an icon offset of 10 maps to 10 * 4
                // / 2 = 20 blocks from field_116.
                double scale = 1 << data.field_119;
                return new TreasureMapTarget(
                        data.field_116 + icon.method_90() * scale / 2.0D,
                        data.field_115 + icon.method_91() * scale / 2.0D
                );
            }
        }
        return null;
    }

    public static long pack(class_2338 pos) {
        // The y coordinate is dropped, so positions that differ only in height share one key.
        return pack(pos.method_10263(), pos.method_10260());
    }

    public static long pack(int x, int z) {
        // x fills the upper 32 bits and z's bits are masked into the lower 32, so a negative z
        // cannot spill into x; x=1, z=-1 packs to 0x00000001FFFFFFFF.
        return (((long) x) << 32) ^ (z & 0xFFFFFFFFL);
    }
}
