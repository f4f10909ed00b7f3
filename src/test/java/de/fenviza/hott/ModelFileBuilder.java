package de.fenviza.hott;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Builds model files byte by byte for the tests: values in little-endian form, each section closed
 * by its check value (the section's byte count), zeros up to 0x2000 bytes.
 */
final class ModelFileBuilder {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private int section;

	ModelFileBuilder(final long code) {
		i32(code);
	}

	ModelFileBuilder i8(final int... values) {
		for (final int value : values)
			bytes.write(value);
		return this;
	}

	ModelFileBuilder i16(final int... values) {
		for (final int value : values)
			i8(value, value >> 8);
		return this;
	}

	ModelFileBuilder i32(final long... values) {
		for (final long value : values)
			i16((int) value, (int) (value >> 16));
		return this;
	}

	ModelFileBuilder zeros(final int n) {
		return i8(new int[n]);
	}

	/** Versions, transmitter id and bind state at the offsets readHeader reads them. */
	ModelFileBuilder header(final int appVersion, final int memoryVersion, final long transmitterId, final int bindState) {
		return i32(appVersion, memoryVersion).zeros(244).i32(transmitterId).i8((int) (transmitterId >> 32)).zeros(91).i8(bindState).zeros(3743);
	}

	ModelFileBuilder begin() {
		section = bytes.size();
		return this;
	}

	ModelFileBuilder check() {
		return i16(bytes.size() - section);
	}

	File save(final File dir, final String name) throws IOException {
		final File file = new File(dir, name);
		zeros(0x2000 - bytes.size());
		Files.write(file.toPath(), bytes.toByteArray());
		return file;
	}

	/** Adds one to the byte at the offset, as a damaged file would hold it. */
	static void damage(final File file, final int offset) throws IOException {
		final byte[] data = Files.readAllBytes(file.toPath());
		data[offset]++;
		Files.write(file.toPath(), data);
	}
}
