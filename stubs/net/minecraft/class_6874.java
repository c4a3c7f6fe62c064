// Stand-in for the game's StructurePlacement.
package net.minecraft;

public final class class_6874 {
}
