/*
 * Reads a model file for the mc20 transmitter by overriding steps of BaseModelReader, filling the
 * inherited model from the inherited input stream. setupChannels lets the base reader build the
 * generic model and then cuts channels, receivers, trainer channels, control switches and logical
 * switches down to the counts kept here. setupPhases and setupChannelMappings each start a section
 * with input.reset(), read fixed-size blocks with padding skipped between them, and finish with
 * verifyChecksum(). createCurve reads one six-point curve. The two lookup tables reach the base
 * reader through getPhaseTypes and getSwitchAssignments.
 */
package de.fenviza.hott.io;

import gde.model.Channel;
import gde.model.ChannelMapping;
import gde.model.Control;
import gde.model.ControlSwitch;
import gde.model.Curve;
import gde.model.CurvePoint;
import gde.model.LogicalSwitch;
import gde.model.Phase;
import gde.model.Receiver;
import gde.model.enums.ControlMode;
import gde.model.enums.CurveType;
import gde.model.enums.ModelType;
import gde.model.enums.PhaseType;
import gde.model.enums.SwitchAssignment;
import gde.model.enums.SwitchFunction;
import gde.model.enums.TransmitterType;
import gde.model.helicopter.HelicopterPhase;
import gde.model.winged.WingedPhase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every override reads in a fixed order from the shared input, so reordering or dropping any read
 * or skip shifts every later value.
 */
class Mc20ModelReader extends BaseModelReader
{
  /**
   * The lookup uses array position, so this order must not change: 17 entries, with Unused at
   * position 0, Normal at 1, up to Test2 at 16.
   */
  private static final PhaseType[]      phaseTypes       = {
                                                             PhaseType.Unused,
                                                             PhaseType.Normal,
                                                             PhaseType.Takeoff,
                                                             PhaseType.Takeoff2,
                                                             PhaseType.Thermal,
                                                             PhaseType.Thermal2,
                                                             PhaseType.Distance,
                                                             PhaseType.Distance2,
                                                             PhaseType.Speed,
                                                             PhaseType.Speed2,
                                                             PhaseType.Acro,
                                                             PhaseType.Acro2,
                                                             PhaseType.Landing,
                                                             PhaseType.Landing2,
                                                             PhaseType.AirTow,
                                                             PhaseType.Test,
                                                             PhaseType.Test2
                                                             };

  /**
   * This table is indexed by position and has 82 entries. Null marks a position with no
   * assignment: 25 to 30 and 42 to 45. GB5 and GB6 sit at 80 and 81, not next to GB4 at 19, so a
   * new entry must not be inserted in the middle.
   */
  private static final SwitchAssignment[] switchAssignments = {
                                                             SwitchAssignment.SW1, SwitchAssignment.SW2,
                                                             SwitchAssignment.SW3, SwitchAssignment.SW4,
                                                             SwitchAssignment.SW5, SwitchAssignment.SW6,
                                                             SwitchAssignment.SW7, SwitchAssignment.SW8,
                                                             SwitchAssignment.SW9, SwitchAssignment.SW10,
                                                             SwitchAssignment.SW11, SwitchAssignment.SW12,
                                                             SwitchAssignment.SW13, SwitchAssignment.SW14,
                                                             SwitchAssignment.SW15, SwitchAssignment.SW16,
                                                             SwitchAssignment.GB1, SwitchAssignment.GB2,
                                                             SwitchAssignment.GB3, SwitchAssignment.GB4,
                                                             SwitchAssignment.SR1, SwitchAssignment.SR2,
                                                             SwitchAssignment.SR3,
                                                             SwitchAssignment.UG1, SwitchAssignment.UG2,
                                                             null, null,
                                                             null, null,
                                                             null, null,
                                                             SwitchAssignment.DG1, SwitchAssignment.DG2,
                                                             SwitchAssignment.DG3, SwitchAssignment.DG4,
                                                             SwitchAssignment.DG5, SwitchAssignment.SD1,
                                                             SwitchAssignment.SD2,
                                                             SwitchAssignment.TR1, SwitchAssignment.TR2,
                                                             SwitchAssignment.TR3, SwitchAssignment.TR4,
                                                             null, null,
                                                             null, null,
                                                             SwitchAssignment.G1, SwitchAssignment.G2,
                                                             SwitchAssignment.G3, SwitchAssignment.G4,
                                                             SwitchAssignment.G5, SwitchAssignment.G6,
                                                             SwitchAssignment.G7, SwitchAssignment.G8,
                                                             SwitchAssignment.Gi1, SwitchAssignment.Gi2,
                                                             SwitchAssignment.Gi3, SwitchAssignment.Gi4,
                                                             SwitchAssignment.Gi5, SwitchAssignment.Gi6,
                                                             SwitchAssignment.Gi7, SwitchAssignment.Gi8,
                                                             SwitchAssignment.FX, SwitchAssignment.FXi,
                                                             SwitchAssignment.L1, SwitchAssignment.L2,
                                                             SwitchAssignment.L3, SwitchAssignment.L4,
                                                             SwitchAssignment.L5, SwitchAssignment.L6,
                                                             SwitchAssignment.L7, SwitchAssignment.L8,
                                                             SwitchAssignment.Li1, SwitchAssignment.Li2,
                                                             SwitchAssignment.Li3, SwitchAssignment.Li4,
                                                             SwitchAssignment.Li5, SwitchAssignment.Li6,
                                                             SwitchAssignment.Li7, SwitchAssignment.Li8,
                                                             SwitchAssignment.GB5, SwitchAssignment.GB6
                                                             };

  @Override
  protected void setupChannels() throws IOException
  {
    // The base call must run first because the trimming below indexes its arrays. It needs at
    // least 18 channels, two receivers with at least 12 mappings each, and at least four control
    // and four logical switches, or an ArrayIndexOutOfBoundsException follows.
    super.setupChannels();
    // After the rebuild below the channel array holds 14 entries, and its positions 12 and 13 hold
    // the channels that were at 16 and 17, so for those two the array index no longer equals the
    // old position.
    model.setTransmitterType(TransmitterType.mc20);

    // keep channels 0-11 plus the channels at index 16 and 17
    model.setChannel(new Channel[] {
                                     model.getChannel()[0], model.getChannel()[1], model.getChannel()[2], model.getChannel()[3],
                                     model.getChannel()[4], model.getChannel()[5], model.getChannel()[6], model.getChannel()[7],
                                     model.getChannel()[8], model.getChannel()[9], model.getChannel()[10], model.getChannel()[11],
                                     model.getChannel()[16], model.getChannel()[17]
    });

    // trim receivers to 2 and their channel mappings to 12
    final Receiver[] receivers = new Receiver[2];
    for (int i = 0; i < 2; ++i)
    {
      // The same receiver object is kept and only its mapping array is replaced, so anything
      // already referring to this receiver sees the shortened mappings.
      Receiver receiver = model.getReceiver()[i];
      receivers[i] = receiver;
      receiver.setChannelMapping(new ChannelMapping[] {
                                                        receiver.getChannelMapping()[0], receiver.getChannelMapping()[1], receiver.getChannelMapping()[2], receiver.getChannelMapping()[3],
                                                        receiver.getChannelMapping()[4], receiver.getChannelMapping()[5], receiver.getChannelMapping()[6], receiver.getChannelMapping()[7],
                                                        receiver.getChannelMapping()[8], receiver.getChannelMapping()[9], receiver.getChannelMapping()[10], receiver.getChannelMapping()[11]
      });
    }
    model.setReceiver(receivers);

    // remove external trainer channels
    List<Channel> removeChans = new ArrayList<Channel>();
    // Channel numbers are strings parsed here, and a non-numeric one throws NumberFormatException.
    // Matches are collected first and removed after the loop, because removing while iterating the
    // list would break the iteration.
    for (Channel pupil : model.getTrainerConfig().getPupilChannel())
      if (Integer.parseInt(pupil.getNumber()) > 11) removeChans.add(pupil);
    model.getTrainerConfig().getPupilChannel().removeAll(removeChans);
    // The list is cleared so the trainer pass does not try to remove pupil channels.
    removeChans.clear();
    for (Channel trainer : model.getTrainerConfig().getTrainerChannel())
      if (Integer.parseInt(trainer.getNumber()) > 11) removeChans.add(trainer);
    model.getTrainerConfig().getTrainerChannel().removeAll(removeChans);

    // Trim unused Control Switches
    trimControlSwitches();

    // Trim unused Logical Switches
    trimLogicalSwitches();
  }

  @Override
  protected final void setupPhases() throws IOException
  {
    // Start the section whose byte count verifyChecksum compares with the stored check value.
    input.reset();

    final Phase[] phases;
    // The array's component type must match the phases stored in it; putting a WingedPhase into a
    // HelicopterPhase array would throw ArrayStoreException, so both choices test the same model
    // type.
    if (model.getModelType() == ModelType.Helicopter)
      phases = new HelicopterPhase[8];
    else
      phases = new WingedPhase[8];

    model.setPhase(phases);

    for (int i = 0; i < 8; ++i)
    {
      final Phase phase;
      if (model.getModelType() == ModelType.Helicopter)
        phase = new HelicopterPhase();
      else
        phase = new WingedPhase();

      phase.setNumber(i);
      phases[i] = phase;

      // The eight control slots are filled in the next loop, and every later block writes into
      // them, so this must finish before any read.
      phase.setControl(new Control[8]);
    }

    // Controls
    for (int i = 0; i < 8; ++i)
    {
      // Control numbers are i + 4, giving 4 to 11, while the switch names below use i + 5. For i =
      // 0 the control is number 4 and its switches are named "Ctrl5".
      for (final Phase phase : phases)
      {
        final Control control = new Control();
        control.setNumber(i + 4);
        phase.getControl()[i] = control;
      }
    }

    // low time
    for (int i = 0; i < 8; ++i)
      for (final Phase phase : phases)
        phase.getControl()[i].setTimeLow(input.readInt() / 10d);
    // Each block is control-major: for each of the 8 controls, the values for all 8 phases follow
    // one another. The 32 skipped bytes are padding before the next block. A raw time of 15
    // becomes 1.5.
    input.skip(32);

    // high time
    for (int i = 0; i < 8; ++i)
      for (final Phase phase : phases)
        phase.getControl()[i].setTimeHigh(input.readInt() / 10d);
    input.skip(32);

    // offset
    for (int i = 0; i < 8; ++i)
      for (final Phase phase : phases)
        phase.getControl()[i].setOffset(input.readInt());
    input.skip(32);

    // low limit
    for (int i = 0; i < 8; ++i)
      for (final Phase phase : phases)
        phase.getControl()[i].setTravelLow(input.readInt());
    input.skip(32);

    // high limit
    for (int i = 0; i < 8; ++i)
      for (final Phase phase : phases)
        phase.getControl()[i].setTravelHigh(input.readInt());
    input.skip(32);

    // High Switch
    for (int i = 0; i < 8; ++i)
      for (final Phase phase : phases)
        phase.getControl()[i].setToggleHighSwitch(createSwitch(SwitchFunction.ToggleHigh, "Ctrl" + (i + 5), "Ph" + phase.getNumber() + "1"));
    // createSwitch is called in the same control-major order, once per control and phase, with
    // names such as "Ph31" for phase 3. The larger 64-byte skip keeps the next block aligned.
    input.skip(64);

    // Low Switch
    for (int i = 0; i < 8; ++i)
      for (final Phase phase : phases)
        phase.getControl()[i].setToggleLowSwitch(createSwitch(SwitchFunction.ToggleLow, "Ctrl" + (i + 5), "Ph" + phase.getNumber() + "1"));
    input.skip(64);

    // Input Switch
    for (int i = 0; i < 8; ++i)
      for (final Phase phase : phases)
        phase.getControl()[i].setInputControl(createInputControlSwitch(SwitchFunction.InputControl, "Ctrl" + (i + 5), "Ph" + phase.getNumber() + "1"));
    // This block uses createInputControlSwitch rather than createSwitch and is followed by a
    // 32-byte skip instead of 64.
    input.skip(32);

    // Mode
    for (int i = 0; i < 8; ++i)
    {
      // Only one mode is read per control, and all eight phases share it. The raw value is
      // narrowed to an int and used directly as an index into getControlModes(), so a value
      // outside that array throws ArrayIndexOutOfBoundsException.
      final ControlMode mode = getControlModes()[(int) input.readInt()];
      for (final Phase phase : phases)
        phase.getControl()[i].setMode(mode);
    }
    input.skip(4);

    // verifyChecksum runs only after every block has been read.
    verifyChecksum();
  }

  @Override
  protected final Curve createCurve(CurveType type) throws IOException
  {
    // create new curve and curve points
    final Curve curve = new Curve();
    curve.setType(type);
    // The curve always has exactly six points numbered 0 to 5, whatever is stored.
    final CurvePoint[] points = new CurvePoint[6];
    curve.setPoint(points);

    // create points
    for (int i = 0; i < 6; ++i)
    {
      final CurvePoint point = new CurvePoint();
      point.setNumber(i);
      points[i] = point;
    }

    // position
    for (int i = 0; i < 6; ++i)
      points[i].setPosition(input.readShort());
    // All six positions come first, then all six values and then all six flags, and each group is
    // followed by its own padding skip.
    input.skip(4);

    // value
    for (int i = 0; i < 6; ++i)
      points[i].setValue(input.readShort());
    input.skip(4);

    // enabled
    for (int i = 0; i < 6; ++i)
    {
      points[i].setEnabled(input.readBoolean());
      // The first and last points are forced on so a curve always has both endpoints, but the
      // stored flag is still read first to keep the stream aligned.
      if (i == 0 || i == 5) points[i].setEnabled(true);
    }
    input.skip(2);

    return curve;
  }

  @Override
  protected final void setupChannelMappings() throws IOException
  {
    // The reset marks the start of the section checked by verifyChecksum at the end.
    input.reset();

    // Order: output-channel:1..12 input-channel:1..12
    final ChannelMapping[] mappings = new ChannelMapping[12];
    model.setChannelMapping(mappings);

    for (int i = 0; i < 12; ++i)
    {
      final ChannelMapping mapping = new ChannelMapping();
      // The stored input channel is 1-based and becomes 0-based, so a stored 3 gives input channel
      // 2 and a stored 0 gives -1. The output channel is simply the position i.
      mapping.setInputChannel(input.readInt() - 1);
      mapping.setOutputChannel(i);
      mappings[i] = mapping;
    }
    input.skip(4);

    verifyChecksum();
  }

  /**
   * Only the first four control switches are kept; fewer than four in the model throws
   * ArrayIndexOutOfBoundsException.
   */
  private void trimControlSwitches()
  {
    model.setControlSwitch(new ControlSwitch[] {
                                                 model.getControlSwitch()[0], model.getControlSwitch()[1],
                                                 model.getControlSwitch()[2], model.getControlSwitch()[3]
    });
  }

  /**
   * Only the first four logical switches are kept, and it fails the same way when fewer exist.
   */
  private void trimLogicalSwitches()
  {
    model.setLogicalSwitch(new LogicalSwitch[] {
                                                 model.getLogicalSwitch()[0], model.getLogicalSwitch()[1],
                                                 model.getLogicalSwitch()[2], model.getLogicalSwitch()[3]
    });
  }

  @Override
  protected final PhaseType[] getPhaseTypes()
  {
    // The static array itself is returned, so a caller that writes into it changes the table for
    // every instance of this reader.
    return phaseTypes;
  }

  @Override
  protected SwitchAssignment[] getSwitchAssignments()
  {
    // This returns the shared static table, not a copy, so positions that hold null reach the
    // caller unchanged.
    return Mc20ModelReader.switchAssignments;
  }
}
