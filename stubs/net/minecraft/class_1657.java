// Stand-in for PlayerEntity.
package net.minecraft;

public abstract class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661();
    public class_1703 field_7512 = new class_1703();

    public class_1661 method_31548() { return inventory; }
    /**
     * Empty: no player data is written or read, unlike the game.
     */
    public void method_5652(class_2487 nbt) { }
    public void method_5749(class_2487 nbt) { }
}
