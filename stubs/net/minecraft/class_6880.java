// Stand-in for the game's RegistryEntry.
package net.minecraft;

import java.util.Set;

public record class_6880<T>(T value, Set<class_6862<T>> tags) {
}
