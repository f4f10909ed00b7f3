/*
 * Builds the MX-16 image in one pass over a BufferHolder. A header is placed at fixed offsets by
 * zero padding, followed by a run of sections, each opened with beginSection and closed with
 * writeChecksum. Because beginSection only records the current size, sections cannot nest, and
 * each trailing value counts that section's bytes, not including itself. The helicopter flag
 * chooses between typed fields and zero padding in most sections. Helicopter curves go through
 * writeCurve.
 */
package de.fenviza.hott.io;

import gde.model.BaseModel;
import gde.model.Channel;
import gde.model.ChannelMapping;
import gde.model.Clock;
import gde.model.Control;
import gde.model.CurvePoint;
import gde.model.Curve;
import gde.model.DualRate;
import gde.model.Expo;
import gde.model.FreeMixer;
import gde.model.LinearMixer;
import gde.model.Phase;
import gde.model.Switch;
import gde.model.ThrottleCutOf;
import gde.model.TrainerConfig;
import gde.model.enums.ModelType;
import gde.model.enums.PhaseType;
import gde.model.enums.SensorType;
import gde.model.enums.TrainerMode;
import gde.model.helicopter.HelicopterMixer;
import gde.model.helicopter.HelicopterModel;
import gde.model.helicopter.HelicopterPhase;
import gde.model.helicopter.HelicopterTrim;
import gde.model.winged.WingedMixer;
import gde.model.winged.WingedModel;
import gde.model.winged.WingedPhase;
import gde.model.winged.WingedTrim;

import java.util.Arrays;

/**
 * Writes a model in the MX-16 layout that Mx16ModelReader reads: the type code, the header, each
 * section followed by its check value, and zeros up to 0x2000 bytes. Enum values are written as
 * their index in the reader's tables.
 */
final class Mx16ModelEncoder extends ModelEncoder {

	/**
	 * The model must be a HelicopterModel when its type is Helicopter and a WingedModel otherwise,
	 * since both are cast. It needs at least five phases, because indexes up to 4 are read, plus a
	 * first clock and a first receiver.
	 */
	final void write(final BaseModel model, final BufferHolder out) {
		final boolean helicopter = model.getModelType() == ModelType.Helicopter;
		final Phase[] phases = model.getPhase();

		// type code and header, at the offsets readHeader reads them
		out.writeInt(16003300);
		out.writeInt(model.getAppVersion());
		out.writeInt(model.getMemoryVersion());
		out.skip(244);
		out.writeTransmitterId(model.getTransmitterId());
		out.skip(91);
		out.writeBoolean(model.isBound());
		out.skip(3743);

		// clock through the channel 8 delay
		out.beginSection();
		final Clock clock = model.getClock()[0];
		// Minutes take two bytes and seconds one.
		out.writeShort(clock.getMinutes());
		out.writeByte(clock.getSeconds());
		for (final ChannelMapping mapping : model.getChannelMapping())
			out.writeByte((int) mapping.getInputChannel());
		if (helicopter) {
			final HelicopterModel heli = (HelicopterModel) model;
			// A value missing from a table is written as index -1, which becomes the byte 0xFF.
			out.writeIndex(ModelFileReader.getSwashplateTypes(), heli.getSwashplateType());
			out.writeIndex(ModelFileReader.getRotorDirections(), heli.getRotorDirection());
			out.writeIndex(ModelFileReader.getPitchMins(), heli.getPitchMin());
			// Only the phase types of phases 2 and 3 are stored for helicopters.
			out.writeIndex(Mx16ModelReader.helicopterPhaseTypes, phases[2].getPhaseType());
			out.writeIndex(Mx16ModelReader.helicopterPhaseTypes, phases[3].getPhaseType());
			out.skip(6);
		}
		else {
			final WingedModel winged = (WingedModel) model;
			out.skip(5);
			out.writeIndex(ModelFileReader.getMotorOnC1Types(), winged.getMotorOnC1Type());
			out.writeIndex(ModelFileReader.getTailTypes(), winged.getTailType());
			out.writeIndex(Mx16ModelReader.aileronFlapTypes, winged.getAileronFlapType());
			// Winged models store the phase types of phases 2 to 4.
			for (int i = 2; i < 5; i++)
				out.writeIndex(Mx16ModelReader.wingedPhaseTypes, phases[i].getPhaseType());
		}
		out.writeTransmitterId(model.getReceiver()[0].getRfid());
		// Stick mode is stored 1-based: table index 0 is written as 1, and a mode missing from the
		// table as 0.
		out.writeByte(Arrays.asList(ModelFileReader.getStickModes()).indexOf(model.getStickMode()) + 1);
		final ThrottleCutOf throttleCutOf = model.getThrottleSettings().getThrottleCutOf();
		out.writeShort(throttleCutOf.getPosition());
		// The threshold is scaled by 8, so threshold 5 is stored as 40.
		out.writeShort(throttleCutOf.getThreshold() * 8);
		// The && stops the WingedModel cast for helicopters, which write 0.
		out.writeBoolean(!helicopter && ((WingedModel) model).isChannel8Delay());
		out.writeChecksum();

		// controls
		out.beginSection();
		// All low travels of phase 0's controls come first, then all high travels, four bytes
		// each.
		for (final Control control : phases[0].getControl())
			out.writeInt(control.getTravelLow());
		for (final Control control : phases[0].getControl())
			out.writeInt(control.getTravelHigh());
		out.writeChecksum();

		// dual rates and expos
		out.beginSection();
		// Global phases are skipped. Each other phase gives its dual-rate pairs followed by its
		// expo pairs.
		for (final Phase phase : phases)
			if (phase.getPhaseType() != PhaseType.Global) {
				for (final DualRate dualRate : phase.getDualRate()) {
					out.writeByte(dualRate.getValues()[0]);
					out.writeByte(dualRate.getValues()[1]);
				}
				for (final Expo expo : phase.getExpo()) {
					out.writeByte(expo.getValues()[0]);
					out.writeByte(expo.getValues()[1]);
				}
			}
		out.writeChecksum();

		// free mixers
		out.beginSection();
		for (final FreeMixer freeMixer : model.getFreeMixer()) {
			// The cast requires every free mixer to be a LinearMixer.
			final LinearMixer mixer = (LinearMixer) freeMixer;
			out.writeIndex(Mx16ModelReader.mixerInputTypes, mixer.getInputType());
			// Channel numbers are parsed from strings, so a non-numeric number throws
			// NumberFormatException.
			out.writeByte(Integer.parseInt(mixer.getFromChannel().getNumber()));
			out.writeByte(Integer.parseInt(mixer.getToChannel().getNumber()));
			out.skip(1);
			out.writeShort(mixer.getTravelLow());
			out.writeShort(mixer.getTravelHigh());
			out.writeShort(mixer.getOffset());
		}
		out.writeChecksum();

		// wing mixers: two differentials of a byte, ten mixers of two bytes
		out.beginSection();
		if (helicopter)
			out.skip(22);
		else {
			final WingedMixer[] wingMixers = ((WingedPhase) phases[0]).getWingMixer();
			// The index decides the width: entries 0 and 1 take one byte, and later entries take
			// two.
			for (int i = 0; i < wingMixers.length; i++)
				if (i < 2)
					out.writeByte(wingMixers[i].getValue());
				else
					out.writeShort(wingMixers[i].getValue());
		}
		out.writeChecksum();

		// helicopter phase mixers
		out.beginSection();
		if (helicopter)
			for (int i = 1; i < 5; i++) {
				final HelicopterPhase phase = (HelicopterPhase) phases[i];
				final HelicopterMixer mixer = phase.getHelicopterMixer();
				writeCurve(out, mixer.getPitchCurve(), false);
				writeCurve(out, mixer.getThrottleCurve(), true);
				writeCurve(out, mixer.getTailCurve(), false);
				out.writeByte(phase.getGyroGain());
				out.writeByte(phase.getChannel8Value());
				out.writeInt(mixer.getSwashplateLimit());
			}
		else
			out.skip(132);
		out.writeChecksum();

		// channel limits
		out.beginSection();
		// Four passes over the same channel list, skipping virtual channels, keep the reverse
		// flags, centers, low travels and high travels in one channel order.
		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				out.writeBoolean(channel.isReverse());
		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				out.writeByte(channel.getCenter());
		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				out.writeInt(channel.getTravelLow());
		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				out.writeInt(channel.getTravelHigh());
		out.writeChecksum();

		// wing phase trims
		out.beginSection();
		// Each non-global winged phase gives 4 bytes: the first flap trim, the first aileron trim,
		// the elevator trim and a zero pad. Helicopters write 16 zero bytes instead.
		if (helicopter)
			out.skip(16);
		else
			for (final Phase phase : phases)
				if (phase.getPhaseType() != PhaseType.Global) {
					final WingedTrim trim = ((WingedPhase) phase).getWingTrim();
					out.writeByte(trim.getFlapPhaseTrim()[0]);
					out.writeByte(trim.getAileronPhaseTrim()[0]);
					out.writeByte(trim.getElevatorPhaseTrim());
					out.skip(1);
				}
		out.writeChecksum();

		// swash plate mix
		out.beginSection();
		if (helicopter) {
			final HelicopterModel heli = (HelicopterModel) model;
			out.writeByte(heli.getSwashplateMix().getPitchMix());
			out.writeByte(heli.getSwashplateMix().getRollMix());
			out.writeByte(heli.getSwashplateMix().getNickMix());
		}
		else
			out.skip(3);
		out.writeChecksum();

		// stick trims
		out.beginSection();
		// Each non-global phase gives three stick trims. The throttle trim and the last idle
		// position follow once, after all phases.
		for (final Phase phase : phases)
			if (phase.getPhaseType() != PhaseType.Global) {
				if (helicopter) {
					final HelicopterTrim trim = ((HelicopterPhase) phase).getHelicopterTrim();
					out.writeByte(trim.getNickStickTrim());
					out.writeByte(trim.getTailStickTrim());
					out.writeByte(trim.getRollStickTrim());
				}
				else {
					final WingedTrim trim = ((WingedPhase) phase).getWingTrim();
					out.writeByte(trim.getElevatorStickTrim());
					out.writeByte(trim.getRudderStickTrim());
					out.writeByte(trim.getAileronStickTrim());
				}
			}
		out.writeByte(model.getThrottleSettings().getThrottleTrim());
		out.writeByte(model.getThrottleSettings().getThrottleLastIdlePosition());
		out.writeChecksum();

		// switches, in the order Mx16ModelReader stored them
		out.beginSection();
		// Empty switch slots are skipped. Each switch that is present writes a four-byte direction
		// and then a one-byte assignment index.
		for (final Switch mx16switch : model.getSwitch())
			if (mx16switch != null) {
				out.writeInt(mx16switch.getDirection());
				out.writeIndex(Mx16ModelReader.switchAssignments, mx16switch.getAssignment());
			}
		// only memory version 1001 has the vario tone switch
		if (model.getMemoryVersion() != 1001)
			out.skip(2);
		out.writeChecksum();

		// fail safe
		out.beginSection();
		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				out.writeIndex(ModelFileReader.getFailSafeModes(), channel.getFailSafeMode());
		// Fail-safe positions are stored as value*8+3000, so 0 gives 3000, 100 gives 3800 and -100
		// gives 2200.
		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				out.writeShort(channel.getFailSafePosition() * 8 + 3000);
		out.skip(2);
		// The delay is counted in quarter seconds minus one: 0.75 s gives round(3)-1 = 2, and 0.25
		// s gives 0.
		out.writeByte((int) Math.round(model.getFailSafeDelay() / 0.25) - 1);
		out.writeBoolean(model.isFailSafeSettingCheck());
		out.writeChecksum();

		// trainer
		out.beginSection();
		final TrainerConfig trainerConfig = model.getTrainerConfig();
		// One flag per non-virtual channel, set only when its trainer mode is Trainer.
		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				out.writeBoolean(channel.getTrainerMode() == TrainerMode.Trainer);
		out.writeBoolean(trainerConfig.isWireless());
		// Trainer and pupil ids each take five bytes.
		out.writeTransmitterId(trainerConfig.getTrainerId());
		out.writeTransmitterId(trainerConfig.getPupilId());
		out.writeChecksum();

		// voice and selected sensors, bit i for sensor type i
		out.beginSection();
		out.writeByte(model.getTelemetry().getVoiceDelay());
		int sensorMask = 0;
		// Sensors at table indexes 0 and 2 give mask 5. A sensor listed twice sets the same bit
		// once.
		for (final SensorType sensor : model.getTelemetry().getSelectedSensor())
			sensorMask |= 1 << Arrays.asList(ModelFileReader.getSensorTypes()).indexOf(sensor);
		out.writeInt(sensorMask);
		out.skip(10);
		out.writeChecksum();

		// current sensor
		out.beginSection();
		// The current sensor is written as a one-byte table index.
		out.writeIndex(ModelFileReader.getSensorTypes(), model.getTelemetry().getCurrentSensor());
		out.writeChecksum();

		// telemetry layout
		out.beginSection();
		out.writeByte(model.getTelemetry().getCurrentSensorPage());
		out.writeChecksum();

		// Pads the image to 0x2000 (8192) bytes. If the buffer is already larger, the count is
		// negative and skip writes nothing.
		out.skip(0x2000 - out.buffer.size());
	}

	/**
	 * Writes the five enabled flags, then the five values; a throttle curve's 0..100 values are
	 * stored as -100..100.
	 */
	private static void writeCurve(final BufferHolder out, final Curve curve, final boolean throttle) {
		for (final CurvePoint point : curve.getPoint())
			out.writeBoolean(point.isEnabled());
		// Throttle values 0, 50 and 100 are written as -100, 0 and 100.
		for (final CurvePoint point : curve.getPoint())
			out.writeByte(throttle ? point.getValue() * 2 - 100 : point.getValue());
	}
}
