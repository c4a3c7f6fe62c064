// Stand-in for the game's CommandRegistryAccess.
package net.minecraft;

public final class class_7157 {
}
