// Stand-in for PlayerInventory.
package net.minecraft;

import java.util.*;

public final class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.EMPTY));
    public final List<class_1799> field_7544 = List.of(class_1799.EMPTY);

    /**
     * Fills the first empty slot without merging stacks, unlike the game.
     */
    public void method_7398(class_1799 stack) { field_7547.set(field_7547.indexOf(class_1799.EMPTY), stack); }
}
