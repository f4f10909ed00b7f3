/*
 * Static entry point that turns a model file into a BaseModel and a BaseModel back into a file,
 * handing each direction to the io package.
 */
package de.fenviza.hott;

import de.fenviza.hott.io.ModelEncoder;
import de.fenviza.hott.io.ModelFileReader;

import gde.model.BaseModel;

import java.io.File;
import java.io.IOException;

public final class HoTTDecoder {
	public static final BaseModel decode(File file) throws IOException {
		return ModelFileReader.readModel(file);
	}

	public static File encode(BaseModel model, File file) throws IOException {
		return ModelEncoder.encode(model, file);
	}
}
