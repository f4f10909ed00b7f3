package de.fenviza.hott.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream and caches every byte read. size() reports how many bytes were consumed since the
 * last reset().
 */
final class ModelInputReader {

	/** Buffer to store read data */
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	/** the decorated input */
	private final InputStream input;

	/** current position in the stream */
	private int position = 0;

	/**
	 * Constructor
	 * @param input the inputstream to read from
	 */
	ModelInputReader(final InputStream input) {
		this.input = input;
	}

	/**
	 * @return the number of bytes in the cache buffer
	 */
	final int size() {
		return this.buffer.size();
	}

	final boolean readBoolean() throws IOException {
		return this.readUnsignedByte() != 0;
	}

	/**
	 * The signed byte is stored in two's complement form.
	 */
	final byte readByte() throws IOException {
		return (byte) this.readUnsignedByte();
	}

	/**
	 * The signed short is stored in little-endian form.
	 */
	final short readShort() throws IOException {
		return (short) this.readUnsignedShort();
	}

	/**
	 * Strings are stored in a constant 7 byte fixed length.
	 */
	final String readString() throws IOException {
		final byte[] chars = new byte[7];
		for (int i = 0; i < chars.length; i++) {
			final int c = this.readUnsignedByte();
			// Stops at end of stream, so the remaining bytes stay zero.
			if (c != -1) {
				chars[i] = (byte) c;
			} else {
				break;
			}
		}

		// Uses the platform default charset. All 7 bytes are kept, including trailing zeros.
		return new String(chars);
	}

	/**
	 * All bytes read from the stream are cached in the buffer.
	 */
	final int readUnsignedByte() throws IOException {
		final int c = this.input.read();
		this.buffer.write(c);
		// Counts every call, including reads at end of stream.
		this.position++;
		return c;
	}

	/**
	 * Reads an unsigned 32 bit value in little-endian form.
	 */
	final long readInt() throws IOException {
		// Java evaluates the left operand first, so the low word is read first. For example, bytes
		// 01 00 02 00 give 0x00020001.
		return this.readUnsignedShort() + ((long) this.readUnsignedShort() << 16);
	}

	/**
	 * The unsigned short is stored in little-endian form.
	 */
	final int readUnsignedShort() throws IOException {
		final int ch1 = this.readUnsignedByte();
		final int ch2 = this.readUnsignedByte();
		// Bytes 0x34 0x12 give 0x1234.
		return ch1 + (ch2 << 8);
	}

	/**
	 * Reset the cache for the next input.
	 */
	final void reset() {
		this.buffer.reset();
	}

	/**
	 * Skip some bytes
	 * @param n the number of bytes to skip
	 * @throws IOException if reading from the stream fails
	 */
	final void skip(int n) throws IOException {
		// Skipped bytes are still cached and counted.
		while (n-- > 0) {
			this.readUnsignedByte();
		}
	}
}
