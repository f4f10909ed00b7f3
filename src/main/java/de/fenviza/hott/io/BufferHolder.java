package de.fenviza.hott.io;

final class BufferHolder {

	BufferHolder() {
		// The new ByteBuffer is not stored in any field.
		new ByteBuffer();
	}
}
