// Stand-in for ChunkGenerator.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.Set;

public class class_2794 {
    public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6862<class_3195> tag, class_2338 center, int radius, boolean skipReferenced) {
        // Only field_37044 resolves here; the game looks tags up in the structure registry.
        Set<class_6880<class_3195>> structures = tag == class_7045.field_37044 ? Set.of(class_7045.BURIED_TREASURE) : Set.of();
        for (int ring = 0; ring <= radius; ring++) {
            Pair<class_2338, class_6880<class_3195>> best = null;
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz += Math.abs(dx) == ring ? 1 : 2 * ring) {
                    class_1923 chunk = new class_1923((center.method_10263() >> 4) + dx, (center.method_10260() >> 4) + dz);
                    Pair<class_2338, class_6880<class_3195>> hit = method_41522(structures, world, new class_5138(), skipReferenced, new class_6874(), chunk);
                    if (hit != null && (best == null || distance(hit, center) < distance(best, center))) {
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
        // skipReferenced, accessor and placement are ignored; the game checks presence and, when
        // skipping, passes over already-referenced starts.
        Pair<class_2338, class_6880<class_3195>> start = ((class_3218) world).structureStarts.get(chunk);
        return start != null && structures.contains(start.getSecond()) ? start : null;
    }

    private static double distance(Pair<class_2338, ?> hit, class_2338 center) {
        return Math.hypot(hit.getFirst().method_10263() - center.method_10263(), hit.getFirst().method_10260() - center.method_10260());
    }
}
