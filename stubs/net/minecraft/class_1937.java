// Stand-in for World.
package net.minecraft;

import java.util.*;

public class class_1937 implements class_4538 {
    private final class_5321<class_1937> key;
    private final List<class_22> maps = new ArrayList<>();

    public class_1937(class_5321<class_1937> key) { this.key = key; }
    public class_5321<class_1937> method_27983() { return key; }

    /**
     * Assigns the id itself, whereas Minecraft takes it from getNextMapId.
     */
    public int putMapState(class_22 state) {
        maps.add(state);
        return maps.size() - 1;
    }

    public class_22 getMapState(int id) { return maps.get(id); }
}
