/*
 * Writes a Graupner model to a file inside a given directory, named from a type letter, the model
 * name and a two-digit model number. Only winged or helicopter models for the mx16 transmitter are
 * encoded. Mx16ModelEncoder builds the bytes in a BufferHolder, then they are copied to the file,
 * which is closed even when writing fails.
 */
package de.fenviza.hott.io;

import gde.model.BaseModel;
import gde.model.enums.Vendor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Class for encoding Graupner transmitter model files.
 */
public abstract class ModelEncoder {
	public static File encode(BaseModel model, File basedir) throws IOException {
		// Every rejected input ends in an IOException with no message.
		if (basedir == null || !basedir.exists() || !basedir.isDirectory()) throw new IOException();
		
		// only Graupner models
		if (model.getVendor() != Vendor.Graupner) throw new IOException();

		StringBuilder modelName = new StringBuilder();

		// get model type
		switch (model.getModelType()) {
		case Winged:
			modelName.append('a');
			break;
		case Helicopter:
			modelName.append('h');
			break;
		default:
			throw new IOException();
		}
		// extract model name
		modelName.append(model.getModelName());

		//extract model number
		if (model.getModelNumber()>0) {
			// Model number 7 becomes "07", so a winged model named X with number 7 gives
			// "aX07.mdl". A number of 0 or less adds no digits.
			if (model.getModelNumber() < 10)
				modelName.append('0');
			modelName.append(model.getModelNumber());
		}
		modelName.append(".mdl");

		File file = new File(basedir, modelName.toString());
		switch (model.getTransmitterType()) {
		case mx16:
			final Mx16ModelEncoder encoder = new Mx16ModelEncoder();
			OutputStream out = null;
			try {
				out = new FileOutputStream(file);
				final BufferHolder holder = new BufferHolder();
				encoder.write(model, holder);
				holder.buffer.writeTo(out);
			} finally {
				if (out != null) {
					out.close();
				}
			}

			return file;
			
		// Other transmitter types throw before any output file is opened.
		default:
			throw new IOException();
		}
	}
}
