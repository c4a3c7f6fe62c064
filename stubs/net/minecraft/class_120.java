// Stand-in for ConditionalLootFunction.
package net.minecraft;

public abstract class class_120 implements class_117 {
    /**
     * No loot conditions are tested here, unlike the game.
     */
    public final class_1799 method_521(class_1799 stack, class_47 context) { return method_522(stack, context); }

    protected abstract class_1799 method_522(class_1799 stack, class_47 context);
}
