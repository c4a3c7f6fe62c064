// Stand-in for ServerWorld.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.*;

public class class_3218 extends class_1937 {
    final Map<class_1923, Pair<class_2338, class_6880<class_3195>>> structureStarts = new HashMap<>();
    private final class_2794 generator = new class_2794();

    public class_3218(class_5321<class_1937> key) { super(key); }

    public void placeStructure(class_6880<class_3195> structure, class_2338 pos) {
        structureStarts.put(new class_1923(pos.method_10263() >> 4, pos.method_10260() >> 4), Pair.of(pos, structure));
    }

    /**
     * Skips Minecraft's check that structure generation is enabled.
     */
    public class_2338 method_8487(class_6862<class_3195> tag, class_2338 origin, int radius, boolean skipReferenced) {
        Pair<class_2338, class_6880<class_3195>> found = generator.method_12103(this, tag, origin, radius, skipReferenced);
        return found == null ? null : found.getFirst();
    }
}
