// Stand-in for LootContextType.
package net.minecraft;

public final class class_176 {
}
