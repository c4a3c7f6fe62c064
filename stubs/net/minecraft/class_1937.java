// Stand-in for the game's World.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 implements class_4538 {
    private final class_5321<class_1937> key;
    private final Map<Integer, class_22> maps = new HashMap<>();

    public class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    public class_5321<class_1937> method_27983() {
        return this.key;
    }

    public int putMapState(class_22 state) {
        this.maps.put(this.maps.size(), state);
        return this.maps.size() - 1;
    }

    public class_22 getMapState(int id) {
        return this.maps.get(id);
    }
}
