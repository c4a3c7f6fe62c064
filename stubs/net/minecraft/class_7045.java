// Stand-in for StructureTags.
package net.minecraft;

public final class class_7045 {
    public static final class_6862<class_3195> field_37044 = new class_6862<>("on_treasure_maps");
    /**
     * The game's StructureTags has no such entry.
     */
    public static final class_6880<class_3195> BURIED_TREASURE = new class_6880<>(new class_3195());
}
