// Stand-in for StructurePlacement.
package net.minecraft;

public final class class_6874 {
}
