/*
 * Reads an MX-20 model. Its channel setup runs the inherited steps, then sets the transmitter type
 * to mx20 and clears logical switches. Switch assignment lookups use this class's own 22-entry
 * table in place of the inherited one.
 */
package de.fenviza.hott.io;

import gde.model.enums.SwitchAssignment;
import gde.model.enums.TransmitterType;

import java.io.IOException;

final class Mx20ModelReader extends Mc20ModelReader {
	/**
	 * A stored index is a position in this array. GB5 is absent, so index 12 is GB4 and index 13
	 * is GB6.
	 */
	private static final SwitchAssignment[]	switchAssignments	= new SwitchAssignment[] { SwitchAssignment.SW1, SwitchAssignment.SW2, SwitchAssignment.SW3, SwitchAssignment.SW4,
		SwitchAssignment.SW5, SwitchAssignment.SW6, SwitchAssignment.SW7, SwitchAssignment.SW8, SwitchAssignment.SW9, SwitchAssignment.GB1, SwitchAssignment.GB2, SwitchAssignment.GB3,
		SwitchAssignment.GB4, SwitchAssignment.GB6, SwitchAssignment.GB7, SwitchAssignment.GB8, SwitchAssignment.GB9, SwitchAssignment.GB10, SwitchAssignment.G1, SwitchAssignment.G2, SwitchAssignment.G3, SwitchAssignment.G4 };

	@Override
	protected final void setupChannels() throws IOException {
		// The parent's setup runs first, so the two settings below are applied after it.
		super.setupChannels();
		model.setTransmitterType(TransmitterType.mx20);
		model.setLogicalSwitch(null);
	}

	@Override
	protected final SwitchAssignment[] getSwitchAssignments() {
		return switchAssignments;
	}
}
