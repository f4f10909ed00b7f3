package de.fenviza.hott.io;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Holds the bytes of a model file being written, in the forms that ModelInputReader reads.
 */
final class BufferHolder {

	/** the bytes written so far */
	final ByteArrayOutputStream buffer;

	/** size of the buffer where the current section began */
	private int section = 0;

	BufferHolder() {
		this.buffer = new ByteArrayOutputStream();
	}

	final void writeByte(final int b) {
		this.buffer.write(b);
	}

	final void writeBoolean(final boolean b) {
		this.writeByte(b ? 1 : 0);
	}

	/**
	 * Writes a 16 bit value in little-endian form.
	 */
	final void writeShort(final int s) {
		this.writeByte(s);
		this.writeByte(s >> 8);
	}

	/**
	 * Writes a 32 bit value in little-endian form.
	 */
	final void writeInt(final long i) {
		this.writeShort((int) i);
		this.writeShort((int) (i >> 16));
	}

	/**
	 * Writes the five bytes of a transmitter id: the low 32 bits, then bits 32-39.
	 */
	final void writeTransmitterId(final long id) {
		this.writeInt(id);
		this.writeByte((int) (id >> 32));
	}

	/**
	 * Writes the index of the value in the reader's table as a byte, -1 where the table lacks it.
	 */
	final void writeIndex(final Object[] table, final Object value) {
		this.writeByte(Arrays.asList(table).indexOf(value));
	}

	/**
	 * Writes n zero bytes.
	 */
	final void skip(int n) {
		while (n-- > 0) {
			this.writeByte(0);
		}
	}

	final void beginSection() {
		this.section = this.buffer.size();
	}

	/**
	 * Writes the check value: the byte count of the section begun last.
	 */
	final void writeChecksum() {
		this.writeShort(this.buffer.size() - this.section);
	}
}
