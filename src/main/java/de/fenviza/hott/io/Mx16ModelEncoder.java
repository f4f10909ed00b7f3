package de.fenviza.hott.io;

/**
 * Adds no members and inherits only the static encode method.
 */
final class Mx16ModelEncoder extends ModelEncoder {
}
