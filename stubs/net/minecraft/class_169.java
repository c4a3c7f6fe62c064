// Stand-in for the game's LootContextParameter.
package net.minecraft;

public final class class_169<T> {
}
