// Stand-in for LootFunction.
package net.minecraft;

public interface class_117 {
}
