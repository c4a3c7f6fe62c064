// Stand-in for LootContextParameter.
package net.minecraft;

public final class class_169<T> {
}
