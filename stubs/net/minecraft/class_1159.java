// Stand-in for the game's Matrix4f.
package net.minecraft;

public final class class_1159 {
}
