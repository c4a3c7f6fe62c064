/*
 * World x/z of a treasure marker, kept as doubles because the icon conversion can produce
 * half-block values.
 */
package org.hp.treasure_map_tweaks.common;

public record TreasureMapTarget(double x, double z) {
}
