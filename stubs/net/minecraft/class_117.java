// Stand-in for the game's LootFunction.
package net.minecraft;

public interface class_117 {
}
