package de.fenviza.hott.io;

import gde.model.enums.SwitchAssignment;
import gde.model.enums.TransmitterType;

import java.io.IOException;

/**
 * Reads a file of type code 0, which holds no transmitter's layout: only the common header
 */
final class UnknownModelReader extends ModelFileReader {
  @Override
  protected final void read() throws IOException {
    readHeader();
    model.setTransmitterType(TransmitterType.unknown);
  }

  @Override
  protected final int getExpectedLength() {
    return 0x2000;
  }

  @Override
  protected final SwitchAssignment[] getSwitchAssignments() {
    // no switch table
    return null;
  }
}
