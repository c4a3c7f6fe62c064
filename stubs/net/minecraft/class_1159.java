// Stand-in for Matrix4f.
package net.minecraft;

public final class class_1159 {
}
