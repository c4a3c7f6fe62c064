/*
 * Keeps an in-memory set of packed x/z targets per player UUID and moves it to and from the
 * player's entity NBT inside a "ForgeData" compound. read replaces the player's set with what is
 * stored, and write stores it back only when it is non-empty. loadUsedTargets hands out a copy, so
 * callers can change it without touching the stored set, while rememberTarget adds to the stored
 * set itself.
 */
package org.hp.treasure_map_tweaks.common;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public final class TreasureMapPlayerData {
    public static final String USED_TARGETS_TAG = "treasure_map_tweaks_used_targets";
    private static final String PERSISTED_NBT_TAG = "ForgeData";
    private static final Map<UUID, LongOpenHashSet> USED_TARGETS = new HashMap<>();

    private TreasureMapPlayerData() {
    }

    public static LongOpenHashSet loadUsedTargets(class_3222 player) {
        // Creates an empty stored entry if none exists, then returns a copy of it.
        return new LongOpenHashSet(USED_TARGETS.computeIfAbsent(player.method_5667(), ignored -> new LongOpenHashSet()));
    }

    public static void rememberTarget(class_3222 player, class_2338 target) {
        USED_TARGETS.computeIfAbsent(player.method_5667(), ignored -> new LongOpenHashSet()).add(TreasureMapData.pack(target));
    }

    public static void read(class_1657 player, class_2487 entityData) {
        LongOpenHashSet targets = new LongOpenHashSet();
        if (entityData.method_10573(PERSISTED_NBT_TAG, 10)) {
            class_2487 persisted = entityData.method_10562(PERSISTED_NBT_TAG);
            // 12 is the NBT long-array type id; a missing tag or one of another type gives an
            // empty set, which still replaces any earlier entry.
            if (persisted.method_10573(USED_TARGETS_TAG, 12)) {
                for (long target : persisted.method_10565(USED_TARGETS_TAG)) {
                    targets.add(target);
                }
            }
        }
        USED_TARGETS.put(player.method_5667(), targets);
    }

    public static void write(class_1657 player, class_2487 entityData) {
        LongOpenHashSet targets = USED_TARGETS.get(player.method_5667());
        // Nothing is written for an empty set, so whatever ForgeData already holds is left as it
        // is.
        if (targets == null || targets.isEmpty()) {
            return;
        }

        // Reusing the existing ForgeData compound keeps any other keys stored in it.
        class_2487 persisted = entityData.method_10573(PERSISTED_NBT_TAG, 10)
                ? entityData.method_10562(PERSISTED_NBT_TAG)
                : new class_2487();
        persisted.method_10564(USED_TARGETS_TAG, targets.toLongArray());
        entityData.method_10566(PERSISTED_NBT_TAG, persisted);
    }
}
