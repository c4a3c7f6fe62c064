// Stand-in for Structure.
package net.minecraft;

public final class class_3195 {
}
