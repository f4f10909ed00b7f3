/*
 * Reads a model file into a BaseModel. readModel checks that the file exists and ends in .mdl, and
 * picks a subclass from the file's first int. It rejects the file unless its length matches that
 * subclass, builds a helicopter or winged model from the file name's first letter and takes the
 * model number and name from the rest of the name. It then hands the model and input to the
 * subclass's read(). Subclasses use protected helpers for the header, transmitter id, trainer
 * modes and closing checksum, plus shared enum lookup tables.
 */
package de.fenviza.hott.io;

import gde.model.BaseModel;
import gde.model.Channel;
import gde.model.TrainerConfig;
import gde.model.enums.FailSafeMode;
import gde.model.enums.MotorOnC1Type;
import gde.model.enums.PitchMin;
import gde.model.enums.RotorDirection;
import gde.model.enums.SensorType;
import gde.model.enums.StickMode;
import gde.model.enums.SwashplateType;
import gde.model.enums.SwitchAssignment;
import gde.model.enums.TailType;
import gde.model.enums.TrainerMode;
import gde.model.enums.Vendor;
import gde.model.helicopter.HelicopterModel;
import gde.model.winged.WingedModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Generic reader for MX model files
 */
public abstract class ModelFileReader {
  /**
   * Each getter returns this same array instance, so writing into an array changes it for every
   * later reader; element order is the order callers see.
   */
  private static final FailSafeMode[] failSafeModes = {FailSafeMode.Undefined, FailSafeMode.Position, FailSafeMode.Hold};
  private static final MotorOnC1Type[] motorOnC1Types = {MotorOnC1Type.Idle_Front, MotorOnC1Type.Idle_Rear, MotorOnC1Type.None, MotorOnC1Type.None_Inv};
  private static final PitchMin[] pitchMins = {PitchMin.Front, PitchMin.Rear};
  private static final RotorDirection[] rotorDirections = {RotorDirection.Left, RotorDirection.Right};
  private static final SensorType[] sensorTypes = {SensorType.Receiver, SensorType.GeneralAirModule, SensorType.ElectricAirModule, SensorType.Vario, SensorType.GPS, SensorType.ESC};
  private static final StickMode[] stickModes = {StickMode.Mode1, StickMode.Mode2, StickMode.Mode3, StickMode.Mode4};
  private static final SwashplateType[] swashplateTypes = {SwashplateType.OneServo, SwashplateType.TwoServo, SwashplateType.ThreeServoRoll, SwashplateType.ThreeServo140, SwashplateType.ThreeServoNick, SwashplateType.FourServo};

  private static final TailType[] tailTypes = {TailType.Normal, TailType.VTail, TailType.Delta, TailType.TwoElevators};

  /**
   * Both fields are null until readModel assigns them just before read(), so the helpers below
   * only work inside read().
   */
  protected BaseModel model;
  protected ModelInputReader input;

  /**
   * <p>Reads model from file</p>
   * @param file file to read from
   * @return model read from file
   * @throws IOException
   */
  public final static BaseModel readModel(File file) throws IOException {
    // Every rejection in readModel throws an IOException without a message, so callers cannot tell
    // the causes apart.
    if (file == null || !file.exists()) throw new IOException();

    InputStream is = null;

    String name = file.getName();
    // lastIndexOf uses the final dot, so "a.x.mdl" is accepted; the extension check ignores case,
    // so ".MDL" passes too.
    int p = name.lastIndexOf('.');
    if (p == -1) throw new IOException();
    if (!".mdl".equalsIgnoreCase(name.substring(p)))
      throw new IOException();

    BaseModel model;
    try {
      is = new FileInputStream(file);

      ModelFileReader modelFileReader;
      ModelInputReader in = new ModelInputReader(is);
      // This int is consumed here, so a subclass's read() starts at the byte after it. Zero
      // selects UnknownModelReader, and unlisted values are rejected.
      switch ((int) in.readInt()) {
      case 0:
        modelFileReader = new UnknownModelReader();
        break;

      case 16003300:
        modelFileReader = new Mx16ModelReader();
        break;

      case 16003600: // MX-12
        modelFileReader = new Mx12ModelReader();
        break;

      case 16003700:
        modelFileReader = new Mx20ModelReader();
        break;

      case 16004100:
        modelFileReader = new Mc14ModelReader();
        break;

      case 16004300:
        modelFileReader = new Mc20ModelReader();
        break;

      case 16004600:
        modelFileReader = new Mc16ModelReader();
        break;

      default:
        throw new IOException();
      }

      // The exact byte count each subclass expects guards against truncated files or files of
      // another layout.
      if (file.length() != modelFileReader.getExpectedLength()) throw new IOException();

      // define the model type based on file name
      switch (name.charAt(0)) {
      case 'h': // helicopter
        model = new HelicopterModel();
        break;

      case 'a': // winged
        model = new WingedModel();
        break;

      default:
        throw new IOException();
      }
      
      try {
        // The two characters before the dot give the number: "aGlider03.mdl" yields number 3 and
        // name "Glider".
        model.setModelNumber(Integer.parseInt(name.substring(p - 2, p)));
        model.setModelName(name.substring(1, p - 2));
      }
      catch (NumberFormatException ignored) {
        // defaults to no model number
        model.setModelNumber(0);
        // When those two characters are not digits, as in "hHeli.mdl", the number is 0 and the
        // name is everything between the first letter and the dot, here "Heli".
        model.setModelName(name.substring(1, p));
      }
      
      model.setVendor(Vendor.Graupner);

      // Both fields are set before read(), which reads from input into model.
      modelFileReader.model = model;
      modelFileReader.input = in;
      modelFileReader.read();
    }
    finally {
      // The stream is closed once opened, whether reading succeeds or throws.
      if (is != null) is.close();
    }

    return model;
  }

  protected abstract void read() throws IOException;

  protected final long readTransmitterId() throws IOException {
    // The unsigned byte fills bits 32 to 39 above the int: an int of 0x12345678 and a byte of 0x05
    // give 0x0512345678.
    return input.readInt() + ((long) input.readUnsignedByte() << 32);
  }

  /**
   * Reads versions, transmitter id and bind state from the file header
   * @throws IOException
   */
  protected final void readHeader() throws IOException {
    model.setAppVersion((int) input.readInt());
    model.setMemoryVersion((int) input.readInt());
    // The skip counts are fixed offsets, so changing one misplaces the transmitter id, bind byte
    // and every field the subclass reads afterwards.
    input.skip(244);

    model.setTransmitterId(readTransmitterId());
    input.skip(91);
    byte bindState = input.readByte();
    // readByte is signed, so only 1 to 9 counts as bound; 0, 10 and up, and stored values above
    // 127 (read as negative) all mean unbound.
    model.setBound(bindState > 0 && bindState < 10);
    input.skip(3743);
  }

  protected static FailSafeMode[] getFailSafeModes() {
    return failSafeModes;
  }

  protected abstract int getExpectedLength();

  protected static MotorOnC1Type[] getMotorOnC1Types() {
    return motorOnC1Types;
  }

  protected static PitchMin[] getPitchMins() {
    return pitchMins;
  }

  protected static RotorDirection[] getRotorDirections() {
    return rotorDirections;
  }

  protected static SensorType[] getSensorTypes() {
    return sensorTypes;
  }

  protected static StickMode[] getStickModes() {
    return stickModes;
  }

  protected static SwashplateType[] getSwashplateTypes() {
    return swashplateTypes;
  }

  protected abstract SwitchAssignment[] getSwitchAssignments();

  protected static TailType[] getTailTypes() {
    return tailTypes;
  }

  /**
   * Reads a channel's trainer mode and adds the channel to the pupil or trainer list
   */
  protected final void readTrainerMode(final TrainerConfig trainerConfig, final Channel channel) throws IOException {
    // Reading the mode also adds the channel to the matching list, so calling this twice for one
    // channel lists it twice.
    switch (input.readByte()) {
    case 0:
      // pupil
      channel.setTrainerMode(TrainerMode.Pupil);
      trainerConfig.getPupilChannel().add(channel);
      break;

    case 1:
      // trainer
      channel.setTrainerMode(TrainerMode.Trainer);
      trainerConfig.getTrainerChannel().add(channel);
      break;

    default:
      throw new IOException("Invalid trainer mode");
    }
  }

  protected final void verifyChecksum() throws IOException {
    // Verify checksum
    int expected = input.size();
    int actual = input.readUnsignedShort();
    if (actual != expected) throw new IOException("Invalid checksum: expected=" + expected + ", actual=" + actual + ", model=" + model.getModelName() + ", Type=" + model.getTransmitterType());
  }
}
