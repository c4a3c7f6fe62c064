// Stand-in for the game's ChunkGenerator.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.Set;
import java.util.stream.Collectors;

public class class_2794 {
    public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6862<class_3195> tag, class_2338 center, int radius, boolean skipReferenced) {
        Set<class_6880<class_3195>> structures = world.structures.starts.values().stream().map(Pair::getSecond).filter(entry -> entry.tags().contains(tag)).collect(Collectors.toSet());
        for (int ring = 0; ring <= radius; ring++) {
            Pair<class_2338, class_6880<class_3195>> best = null;
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    class_1923 chunk = new class_1923((center.method_10263() >> 4) + dx, (center.method_10260() >> 4) + dz);
                    Pair<class_2338, class_6880<class_3195>> hit = Math.max(Math.abs(dx), Math.abs(dz)) < ring ? null : method_41522(structures, world, world.structures, skipReferenced, new class_6874(), chunk);
                    if (hit != null && (best == null || distance(hit.getFirst(), center) < distance(best.getFirst(), center))) {
                        best = hit;
                    }
                }
            }
            if (best != null) {
                return best;
            }
        }
        return null;
    }

    private static Pair<class_2338, class_6880<class_3195>> method_41522(Set<class_6880<class_3195>> structures, class_4538 world, class_5138 accessor, boolean skipReferenced, class_6874 placement, class_1923 chunk) {
        Pair<class_2338, class_6880<class_3195>> start = accessor.starts.get(chunk);
        return start != null && structures.contains(start.getSecond()) ? start : null;
    }

    private static double distance(class_2338 a, class_2338 b) {
        return Math.hypot(a.method_10263() - b.method_10263(), a.method_10260() - b.method_10260());
    }
}
