/*
 * Reads an MC-14 model by running the inherited channel setup and then marking the transmitter as
 * mc14 with no logical switches.
 */
package de.fenviza.hott.io;

import gde.model.enums.TransmitterType;

import java.io.IOException;

final class Mc14ModelReader extends Mc20ModelReader {
	@Override
	protected final void setupChannels() throws IOException {
		super.setupChannels();
		model.setTransmitterType(TransmitterType.mc14);
		model.setLogicalSwitch(null);
	}
}
