// Stand-in for the game's StructureAccessor.
package net.minecraft;

public final class class_5138 {
}
