/*
 * Holds, per thread, the player, used-target set and radius of a map search in progress. begin
 * installs the state, isExcluded checks a position's packed x/z against the set, and clear removes
 * it; clear must follow begin, or a later search on the same thread sees stale state. With no
 * state set, isExcluded returns false and current returns null.
 */
package org.hp.treasure_map_tweaks.common;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import net.minecraft.class_2338;
import net.minecraft.class_3222;

public final class TreasureMapSearchContext {
    private static final ThreadLocal<State> CURRENT = new ThreadLocal<>();

    private TreasureMapSearchContext() {
    }

    public static void begin(class_3222 player, LongOpenHashSet usedTargets, int searchRadius) {
        CURRENT.set(new State(player, usedTargets, searchRadius));
    }

    public static boolean isExcluded(class_2338 position) {
        State state = CURRENT.get();
        return state != null && state.usedTargets().contains(TreasureMapData.pack(position));
    }

    public static State current() {
        return CURRENT.get();
    }

    public static void clear() {
        CURRENT.remove();
    }

    public record State(class_3222 player, LongOpenHashSet usedTargets, int searchRadius) {
    }
}
