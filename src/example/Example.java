import de.fenviza.hott.HoTTDecoder;

import gde.model.BaseModel;
import gde.model.Phase;

import java.io.File;
import java.io.IOException;

/**
 * Decodes the model file named first on the command line, prints what it holds and encodes it
 * into the folder named second.
 */
public class Example {
	public static void main(final String[] args) throws IOException {
		final BaseModel model = HoTTDecoder.decode(new File(args[0]));
		System.out.println(model.getTransmitterType() + " " + model.getModelType() + " model " + model.getModelName() + ", number " + model.getModelNumber());
		for (final Phase phase : model.getPhase())
			System.out.println("phase " + phase.getNumber() + ": " + phase.getPhaseName());
		System.out.println("encoded to " + HoTTDecoder.encode(model, new File(args[1])));
	}
}
