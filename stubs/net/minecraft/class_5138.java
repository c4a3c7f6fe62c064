// Stand-in for StructureAccessor.
package net.minecraft;

public final class class_5138 {
}
