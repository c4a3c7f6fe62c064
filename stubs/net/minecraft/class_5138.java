// Stand-in for the game's StructureAccessor.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Map;

public final class class_5138 {
    final Map<class_1923, Pair<class_2338, class_6880<class_3195>>> starts = new HashMap<>();

    public void place(class_6880<class_3195> structure, class_2338 pos) {
        this.starts.put(new class_1923(pos.method_10263() >> 4, pos.method_10260() >> 4), Pair.of(pos, structure));
    }
}
