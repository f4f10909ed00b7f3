package de.fenviza.hott.io;

import java.io.ByteArrayOutputStream;

/**
 * The growing cache of bytes: java.io.ByteArrayOutputStream under the project's name.
 */
final class ByteBuffer extends ByteArrayOutputStream {
}
