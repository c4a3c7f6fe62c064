// Stand-in for the game's LootContextType.
package net.minecraft;

public final class class_176 {
}
