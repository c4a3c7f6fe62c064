// Stand-in for the game's Structure.
package net.minecraft;

public final class class_3195 {
}
