/*
 * Parses an mx-16 model memory image into the gde model. read() works through a fixed series of
 * sections. Each section starts with input.reset() and ends with verifyChecksum(), and each fills
 * one part of the model: clock, channels, phases, mixers, trims, switches, failsafe, trainer and
 * telemetry. A field that applies to only one model type is passed over with input.skip for the
 * other type, so the reads after it stay aligned. Later sections depend on objects made by earlier
 * ones, so the call order in read() must be kept. Two counters, switchIndex and mixerIndex, carry
 * array positions from one helper call to the next.
 */
package de.fenviza.hott.io;

import gde.model.Channel;
import gde.model.ChannelMapping;
import gde.model.Clock;
import gde.model.Control;
import gde.model.Curve;
import gde.model.CurvePoint;
import gde.model.DualRate;
import gde.model.Expo;
import gde.model.FreeMixer;
import gde.model.LinearMixer;
import gde.model.Phase;
import gde.model.Receiver;
import gde.model.Switch;
import gde.model.Telemetry;
import gde.model.ThrottleCutOf;
import gde.model.ThrottleSettings;
import gde.model.TrainerConfig;
import gde.model.enums.AileronFlapType;
import gde.model.enums.ClockMode;
import gde.model.enums.CurveType;
import gde.model.enums.Function;
import gde.model.enums.MixerInputType;
import gde.model.enums.MixerType;
import gde.model.enums.ModelType;
import gde.model.enums.PhaseType;
import gde.model.enums.SensorType;
import gde.model.enums.SwitchAssignment;
import gde.model.enums.SwitchFunction;
import gde.model.enums.SwitchType;
import gde.model.enums.TransmitterType;
import gde.model.helicopter.HelicopterMixer;
import gde.model.helicopter.HelicopterModel;
import gde.model.helicopter.HelicopterPhase;
import gde.model.helicopter.HelicopterTrim;
import gde.model.helicopter.SwashplateMix;
import gde.model.winged.WingedMixer;
import gde.model.winged.WingedModel;
import gde.model.winged.WingedPhase;
import gde.model.winged.WingedTrim;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Read Mx-16 model data files
 */
class Mx16ModelReader extends ModelFileReader {
	/**
	 * Indexed directly by the winged aileron/flap byte: 0 gives OneAil and 4 gives TwoAilTwoFlap,
	 * and a byte outside 0..4 throws ArrayIndexOutOfBoundsException.
	 */
	static final AileronFlapType[] aileronFlapTypes = new AileronFlapType[] { AileronFlapType.OneAil, AileronFlapType.OneAilOneFlap, AileronFlapType.TwoAil, AileronFlapType.TwoAilOneFlap,
			AileronFlapType.TwoAilTwoFlap };

	/**
	 * Types for helicopter phases 2 and 3, one byte each, read in setupHelicopterPhases;
	 * Autorotation is absent because phase 4 is always given that type there.
	 */
	static final PhaseType[] helicopterPhaseTypes = new PhaseType[] { PhaseType.Hover, PhaseType.Acro, PhaseType.Acro_3D, PhaseType.Speed, PhaseType.Test };

	/**
	 * Free mixer input type by byte: 0 is Normal and 1 is Trim.
	 */
	static final MixerInputType[] mixerInputTypes = new MixerInputType[] { MixerInputType.Normal, MixerInputType.Trim };

	/**
	 * Maps an assignment byte to a switch: indices 0..8 are SW1..SW9, 9..15 are null, and 16..24
	 * are GB6..GB10 then G1..G4. createSwitch turns -1 into Unassigned before indexing, and a byte
	 * in the null gap leaves the assignment null.
	 */
	static final SwitchAssignment[] switchAssignments = new SwitchAssignment[] { SwitchAssignment.SW1, SwitchAssignment.SW2, SwitchAssignment.SW3,
			SwitchAssignment.SW4, SwitchAssignment.SW5, SwitchAssignment.SW6, SwitchAssignment.SW7, SwitchAssignment.SW8, SwitchAssignment.SW9, null, null, null, null, null, null, null,
			SwitchAssignment.GB6, SwitchAssignment.GB7, SwitchAssignment.GB8, SwitchAssignment.GB9, SwitchAssignment.GB10, SwitchAssignment.G1, SwitchAssignment.G2, SwitchAssignment.G3,
			SwitchAssignment.G4 };

	/**
	 * Types for winged phases 2 to 4, one byte each; for example, byte 1 gives Thermal.
	 */
	static final PhaseType[] wingedPhaseTypes = new PhaseType[] { PhaseType.Takeoff, PhaseType.Thermal, PhaseType.Distance, PhaseType.Speed, PhaseType.Acro, PhaseType.Landing,
			PhaseType.AirTow, PhaseType.Test };

	/**
	 * Next free slot in the model's switch array. Each createSwitch call fills one slot and
	 * advances it, and nothing shown resets it, so the call order in setupSwitches decides which
	 * slot each switch takes.
	 */
	private int switchIndex = 0;

	/**
	 * Shared by addWingMixer and addWingMixerSwitch; both read() and setupSwitches set it to 0
	 * before their run, so the k-th switch attaches to the k-th wing mixer.
	 */
	private int mixerIndex = 0;

	@Override
	protected void read() throws IOException {
		model.setTransmitterType(TransmitterType.mx16);
		readHeader();

		// read clock
		final Clock clock;
		{
			// The first section runs from here through channels, phase types, model-type bytes,
			// transmitter id and throttle cut-off, and ends at the first verifyChecksum.
			input.reset();
			clock = new Clock();
			clock.setNumber(0);
			clock.setMinutes(input.readShort());
			clock.setSeconds(input.readByte());

			// A zero clock preset is treated as a count-up timer, and any other value as a
			// countdown.
			if (clock.getValue() == 0)
				clock.setMode(ClockMode.Timer);
			else
				clock.setMode(ClockMode.CountDown);

			// Only one clock is kept; setupSwitches later attaches its switch through
			// getClock()[0].
			model.setClock(new Clock[] { clock });
		}

		// setup channels
		setupChannels();

		// read swashplate type
		if (model.getModelType() == ModelType.Helicopter)
			((HelicopterModel) model).setSwashplateType(getSwashplateTypes()[input.readByte()]);
		else
			input.skip(1);

		// read rotor direction
		if (model.getModelType() == ModelType.Helicopter)
			((HelicopterModel) model).setRotorDirection(getRotorDirections()[input.readByte()]);
		else
			input.skip(1);

		// read pitch min
		if (model.getModelType() == ModelType.Helicopter)
			((HelicopterModel) model).setPitchMin(getPitchMins()[input.readByte()]);
		else
			input.skip(1);

		// read phase names
		final Phase[] phases = new Phase[5];
		// Slots 0 and 1 are fixed to Global and Normal below, and slots 2 to 4 get their types
		// from the model-type helpers. The subclass must match the model type because later code
		// casts the phases to HelicopterPhase or WingedPhase.
		if (model.getModelType() == ModelType.Helicopter)
			for (int i = 0; i < 5; i++) {
				phases[i] = new HelicopterPhase();
				phases[i].setNumber(i);
			}
		else
			for (int i = 0; i < 5; i++) {
				phases[i] = new WingedPhase();
				phases[i].setNumber(i);
			}

		// set first two phases (Global and Normal)
		phases[0].setNumber(0);
		phases[0].setPhaseType(PhaseType.Global);
		phases[0].setPhaseName(PhaseType.Global.toString());
		phases[1].setNumber(1);
		phases[1].setPhaseType(PhaseType.Normal);
		phases[1].setPhaseName(PhaseType.Normal.toString());
		// The phases must be on the model here, because setupHelicopterPhases,
		// setupWingedPhaseTypes and every later section fetch them through model.getPhase().
		model.setPhase(phases);

		// helicopter phases
		setupHelicopterPhases();

		// read motor on c1
		if (model.getModelType() == ModelType.Winged)
			((WingedModel) model).setMotorOnC1Type(getMotorOnC1Types()[input.readByte()]);
		else
			input.skip(1);

		// read tail type
		if (model.getModelType() == ModelType.Winged)
			((WingedModel) model).setTailType(getTailTypes()[input.readByte()]);
		else
			input.skip(1);

		// read aileron/flap type
		if (model.getModelType() == ModelType.Winged)
			((WingedModel) model).setAileronFlapType(aileronFlapTypes[input.readByte()]);
		else
			input.skip(1);

		// winged phase names
		setupWingedPhaseTypes();

		// transmitter id
		final Receiver receiver = model.getReceiver()[0];
		// Receiver 0 exists only because setupChannels created it earlier in this section.
		receiver.setRfid(readTransmitterId());
		receiver.setTelemetry(model.isBound());
		receiver.setBound(model.isBound());

		// read transmitter mode
		model.setStickMode(getStickModes()[input.readByte() - 1]);

		// throttle cut off and limit setting
		model.setThrottleSettings(new ThrottleSettings());

		// throttle cut off
		final ThrottleCutOf throttleCutOf = new ThrottleCutOf();
		throttleCutOf.setPosition(input.readShort());
		// The raw threshold is divided by 8 and rounded; for example, 100 gives 12.5, which rounds
		// to 13.
		throttleCutOf.setThreshold((int) Math.round(input.readShort() / 8.0));
		model.getThrottleSettings().setThrottleCutOf(throttleCutOf);

		// channel delay for channel 8
		if (model.getModelType() == ModelType.Winged)
			((WingedModel) model).setChannel8Delay(input.readBoolean());
		else
			input.skip(1);

		// Every later section begins with input.reset() and closes with verifyChecksum(), so the
		// helper calls below must keep this order.
		verifyChecksum();

		// setup channel controls
		setupControls();

		// setup dual rates and expo
		setupDualRatesAndExpo();

		// setup free mixers
		setupFreeMixers();

		// read mixer data
		input.reset();

		// winged model mixer
		if (model.getModelType() == ModelType.Winged) {
			// winged mixer
			final WingedMixer[] wingMixers = new WingedMixer[0x0C];
			((WingedPhase) getGlobalPhase()).setWingMixer(wingMixers);

			// read mixers
			mixerIndex = 0;

			// 1 Aileron * Diff
			addWingMixer(input.readByte(), wingMixers, SwitchFunction.Diff, Function.Aileron);

			// 2 Flap * Diff
			addWingMixer(input.readByte(), wingMixers, SwitchFunction.Diff, Function.Flap);

			// 3 Aileron * Rudder
			addWingMixer(input.readShort(), wingMixers, SwitchFunction.Mixer, Function.Aileron, Function.Rudder);

			// 4 Aileron * Flap
			addWingMixer(input.readShort(), wingMixers, SwitchFunction.Mixer, Function.Aileron, Function.Flap);

			// 5 Brake * Elevator
			addWingMixer(input.readShort(), wingMixers, SwitchFunction.Mixer, Function.Brake, Function.Elevator);

			// 6 Brake * Flap
			addWingMixer(input.readShort(), wingMixers, SwitchFunction.Mixer, Function.Brake, Function.Flap);

			// 7 Brake * Aileron
			addWingMixer(input.readShort(), wingMixers, SwitchFunction.Mixer, Function.Brake, Function.Aileron);

			// 8 Elevator * Flap
			addWingMixer(input.readShort(), wingMixers, SwitchFunction.Mixer, Function.Elevator, Function.Flap);

			// 9 Elevator * Aileron
			addWingMixer(input.readShort(), wingMixers, SwitchFunction.Mixer, Function.Elevator, Function.Aileron);

			// 10 Flap * Elevator
			addWingMixer(input.readShort(), wingMixers, SwitchFunction.Mixer, Function.Flap, Function.Elevator);

			// 11 Flap * Aileron
			addWingMixer(input.readShort(), wingMixers, SwitchFunction.Mixer, Function.Flap, Function.Aileron);

			// 12 Reduction * Diff
			addWingMixer(input.readShort(), wingMixers, SwitchFunction.Diff, Function.Reduction);
		}
		else
			input.skip(22);

		// For helicopters this block was passed with skip(22) instead of the twelve mixer reads,
		// so the checksum and the sections after it stay aligned.
		verifyChecksum();

		// setup helicopter phase mixers
		setupHelicopterMixers();

		// setup channel settings
		setupChannelLimits();

		// setup trims
		setupWingTrims();

		// globals
		input.reset();

		// read swash plate mix
		if (model.getModelType() == ModelType.Helicopter) {
			// swash plate mix
			final SwashplateMix swashplateMix = new SwashplateMix();
			((HelicopterModel) model).setSwashplateMix(swashplateMix);
			// Pitch, roll and nick mix are one byte each; winged models skip the same three bytes.
			swashplateMix.setPitchMix(input.readByte());
			swashplateMix.setRollMix(input.readByte());
			swashplateMix.setNickMix(input.readByte());
		}
		else
			input.skip(3);

		verifyChecksum();

		// read trim settings
		applyTrims();

		// setup switches
		setupSwitches();

		// fail safe
		setupFailsafe();

		// setup trainer
		setupTrainer();

		// voice + sensors
		input.reset();

		// voice alarm
		model.getTelemetry().setVoiceDelay(input.readByte());

		// selected telemetry
		final List<SensorType> selectedSensors = new ArrayList<SensorType>();
		// Only the low five bits are tested; for example, a mask of 0x09 selects Receiver and
		// Vario. The cast narrows readInt's result to int.
		final int sensorMask = (int) input.readInt();
		if ((sensorMask & 0x01) > 0)
			selectedSensors.add(SensorType.Receiver);
		if ((sensorMask & 0x02) > 0)
			selectedSensors.add(SensorType.GeneralAirModule);
		if ((sensorMask & 0x04) > 0)
			selectedSensors.add(SensorType.ElectricAirModule);
		if ((sensorMask & 0x08) > 0)
			selectedSensors.add(SensorType.Vario);
		if ((sensorMask & 0x10) > 0)
			selectedSensors.add(SensorType.GPS);
		model.getTelemetry().setSelectedSensor(selectedSensors);

		// remaining values of this section are not used
		input.readUnsignedShort();
		// This read and the ones around it only advance past unused values, so that the checksum
		// follows the whole section.
		input.readUnsignedShort();
		input.readUnsignedShort();
		input.readUnsignedShort();
		input.readUnsignedShort();

		verifyChecksum();

		// sensors 2/2
		input.reset();

		// selected sensor
		final byte selectedSensor = input.readByte();
		// A byte of -1 means no current sensor; any other byte indexes getSensorTypes().
		if (selectedSensor == -1)
			model.getTelemetry().setCurrentSensor(SensorType.None);
		else
			model.getTelemetry().setCurrentSensor(getSensorTypes()[selectedSensor]);

		verifyChecksum();

		// telemetry layout
		input.reset();

		// read current telemetry layout
		model.getTelemetry().setCurrentSensorPage(input.readByte());

		// Telemetry layout is the last section read.
		verifyChecksum();
	}

	/**
	 * Builds five controls numbered 4 to 8 in array slots 0 to 4 of the global phase. The stream
	 * holds all five travel-low values first, then all five travel-high values. setupSwitches
	 * later attaches input-control and throttle-limit switches to these same slots.
	 */
	private void setupControls() throws IOException {
		input.reset();

		final Control[] control = new Control[5];
		for (int i = 4; i < 9; i++) {
			final Control c = new Control();
			c.setNumber(i);
			c.setTravelLow(input.readInt());

			control[i - 4] = c;
		}

		for (int i = 0; i < 5; i++)
			control[i].setTravelHigh(input.readInt());

		model.getPhase()[0].setControl(control);

		verifyChecksum();
	}

	/**
	 * Builds a five-point curve at positions (i - 2) * 50, that is -100, -50, 0, 50 and 100. The
	 * stream holds five enabled flags followed by five point values, which are stored unscaled.
	 * Both the pitch curve and the tail curve use this layout.
	 */
	private Curve createPitchCurve(CurveType curveType) throws IOException {
		final Curve curve = new Curve();
		curve.setType(curveType);

		final CurvePoint[] points = new CurvePoint[5];
		curve.setPoint(points);

		// sticks/points
		for (int i = 0; i < 5; i++) {
			final CurvePoint point = new CurvePoint();
			point.setNumber(i);
			point.setPosition((i - 2) * 50);
			point.setEnabled(input.readBoolean());

			points[i] = point;
		}

		// point values
		for (int i = 0; i < 5; i++) {
			points[i].setValue(input.readByte());
		}

		return curve;
	}

	private void setupDualRatesAndExpo() throws IOException {
		input.reset();

		// Every phase, Global included, gets dual rate and expo entries for aileron, elevator and
		// rudder, each holding two values.
		for (final Phase phase : model.getPhase()) {
			final DualRate dualRate[] = new DualRate[3];
			phase.setDualRate(dualRate);
			DualRate dr = new DualRate();
			dr.setFunction(Function.Aileron);
			dr.setValues(new int[2]);
			dualRate[0] = dr;

			dr = new DualRate();
			dr.setFunction(Function.Elevator);
			dr.setValues(new int[2]);
			dualRate[1] = dr;

			dr = new DualRate();
			dr.setFunction(Function.Rudder);
			dr.setValues(new int[2]);
			dualRate[2] = dr;

			final Expo expo[] = new Expo[3];
			phase.setExpo(expo);
			Expo ex = new Expo();
			ex.setFunction(Function.Aileron);
			ex.setValues(new int[2]);
			expo[0] = ex;

			ex = new Expo();
			ex.setFunction(Function.Elevator);
			ex.setValues(new int[2]);
			expo[1] = ex;

			ex = new Expo();
			ex.setFunction(Function.Rudder);
			ex.setValues(new int[2]);
			expo[2] = ex;

			// Only non-global phases read input, twelve bytes each: the three rate pairs, then the
			// three expo pairs. The global phase keeps the zeros of new int[2] and instead
			// receives the switches in setupSwitches.
			if (phase.getPhaseType() != PhaseType.Global) {
				dualRate[0].getValues()[0] = input.readByte();
				dualRate[0].getValues()[1] = input.readByte();
				dualRate[1].getValues()[0] = input.readByte();
				dualRate[1].getValues()[1] = input.readByte();
				dualRate[2].getValues()[0] = input.readByte();
				dualRate[2].getValues()[1] = input.readByte();
				expo[0].getValues()[0] = input.readByte();
				expo[0].getValues()[1] = input.readByte();
				expo[1].getValues()[0] = input.readByte();
				expo[1].getValues()[1] = input.readByte();
				expo[2].getValues()[0] = input.readByte();
				expo[2].getValues()[1] = input.readByte();
			}
		}

		verifyChecksum();
	}

	/**
	 * Reads one failsafe mode byte for each real channel, then one position for each. A position
	 * is (raw - 3000) / 8, rounded, so 3800 gives 100 and 2200 gives -100. Then come two ignored
	 * bytes, a delay byte and a check flag. Virtual channels 8 and 9 read nothing.
	 */
	private void setupFailsafe() throws IOException {
		input.reset();

		// failsafe mode
		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				channel.setFailSafeMode(getFailSafeModes()[input.readByte()]);

		// failsafe values
		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				channel.setFailSafePosition((int) Math.round((input.readUnsignedShort() - 3000) / 8.0));

		input.skip(2);

		// The delay is (byte + 1) * 0.25, so byte 0 gives 0.25 and byte 3 gives 1.0.
		model.setFailSafeDelay((input.readByte() + 1) * 0.25);
		model.setFailSafeSettingCheck(input.readBoolean());

		verifyChecksum();
	}

	/**
	 * Reads three linear mixers. Each has an input type byte, then from and to channel bytes that
	 * index the ten-entry channel array, so the virtual channels 8 and 9 can be chosen. Then comes
	 * one ignored byte, followed by travel low, travel high and offset. setupChannels must already
	 * have run, and the switches are attached later in setupSwitches.
	 */
	private void setupFreeMixers() throws IOException {
		input.reset();
		final FreeMixer[] freeMixer = new FreeMixer[3];
		for (int i = 0; i < 3; i++) {
			final LinearMixer mixer = new LinearMixer();
			mixer.setNumber(i);
			mixer.setType(MixerType.Linear);
			// An input-type byte other than 0 or 1 throws ArrayIndexOutOfBoundsException.
			mixer.setInputType(mixerInputTypes[input.readByte()]);
			mixer.setFromChannel(model.getChannel()[input.readByte()]);
			mixer.setToChannel(model.getChannel()[input.readByte()]);
			input.skip(1);
			mixer.setTravelLow(input.readShort());
			mixer.setTravelHigh(input.readShort());
			mixer.setOffset(input.readShort());

			freeMixer[i] = mixer;
		}
		model.setFreeMixer(freeMixer);

		verifyChecksum();
	}

	/**
	 * For a helicopter, reads one type byte each for phases 2 and 3 and fixes phase 4 to
	 * Autorotation; winged models skip the two bytes. Because it runs inside the first section,
	 * these two bytes come before the motor, tail and aileron/flap bytes.
	 */
	private void setupHelicopterPhases() throws IOException {
		if (model.getModelType() == ModelType.Helicopter) {
			final Phase[] phase = model.getPhase();
			for (int i = 2; i < 4; i++) {
				phase[i].setPhaseType(helicopterPhaseTypes[input.readByte()]);
				phase[i].setPhaseName(phase[i].getPhaseType().toString());
			}

			// autorotation phase
			phase[4].setPhaseType(PhaseType.Autorotation);
			phase[4].setPhaseName(PhaseType.Autorotation.toString());
		}
		else
			input.skip(2);
	}

	/**
	 * For helicopter phases 1 to 4, with Global left out, builds a HelicopterMixer from three
	 * curves and reads gyro gain, a channel 8 value and a swashplate limit. Winged models pass
	 * over the whole block with skip(132) so the checksum stays aligned.
	 */
	private void setupHelicopterMixers() throws IOException {
		input.reset();
		if (model.getModelType() == ModelType.Helicopter) {
			for (int i = 1; i < 5; i++) {
				final HelicopterPhase phase = (HelicopterPhase) model.getPhase()[i];

				// phase mixer
				final HelicopterMixer mixer = new HelicopterMixer();
				phase.setHelicopterMixer(mixer);

				// pitch, curve, throttle curve, tail curve
				mixer.setPitchCurve(createPitchCurve(CurveType.Pitch));
				mixer.setThrottleCurve(createThrottleCurve(CurveType.Throttle));
				// The tail curve uses the pitch layout with positions from -100 to 100, while the
				// throttle curve spans 0 to 100.
				mixer.setTailCurve(createPitchCurve(CurveType.Tail));

				// gyro gain mixer
				phase.setGyroGain(input.readByte());

				phase.setChannel8Value(input.readByte());

				// swash plate limit
				mixer.setSwashplateLimit(input.readInt());
			}
		}
		else
			input.skip(132);

		verifyChecksum();
	}

	/**
	 * Reads eight input-channel bytes, one per output channel 0 to 7, and creates the eight real
	 * channels. It adds channels 8 and 9 as virtual, which the limit, failsafe and trainer
	 * sections skip. It also creates the single receiver that later code fetches as
	 * getReceiver()[0].
	 */
	private void setupChannels() throws IOException {
		final Channel channel[] = new Channel[10];
		final ChannelMapping map[] = new ChannelMapping[8];
		for (int i = 0; i < 8; i++) {
			final ChannelMapping cm = new ChannelMapping();
			cm.setOutputChannel(i);
			cm.setInputChannel(input.readByte());
			map[i] = cm;

			channel[i] = new Channel();
			channel[i].setNumber(i);
		}

		// add mx-16 virtual channels
		channel[8] = new Channel();
		channel[8].setNumber(8);
		channel[8].setVirtual(true);
		channel[9] = new Channel();
		channel[9].setNumber(9);
		channel[9].setVirtual(true);

		model.setChannel(channel);
		final Receiver[] receivers = new Receiver[] { new Receiver() };
		receivers[0].setNumber(0);
		model.setReceiver(receivers);
		model.setChannelMapping(map);
	}

	/**
	 * Makes four passes over the real channels: first all reverse flags, then all centers, all
	 * travel-low values and all travel-high values.
	 */
	private void setupChannelLimits() throws IOException {
		input.reset();

		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				channel.setReverse(input.readBoolean());

		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				channel.setCenter(input.readByte());

		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				channel.setTravelLow(input.readInt());

		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				channel.setTravelHigh(input.readInt());

		verifyChecksum();
	}

	/**
	 * For each non-global phase, reads three stick trims, then the throttle trim and the last idle
	 * position. Helicopter phases get a new HelicopterTrim. Winged phases reuse the WingedTrim
	 * made in setupWingTrims, so that method must run first for there to be a trim to fill.
	 */
	private void applyTrims() throws IOException {
		input.reset();
		for (final Phase phase : model.getPhase()) {
			if (phase.getPhaseType() != PhaseType.Global) {
				switch (model.getModelType()) {
				case Helicopter:
					final HelicopterTrim helicopterTrim = new HelicopterTrim();
					((HelicopterPhase) phase).setHelicopterTrim(helicopterTrim);
					helicopterTrim.setNickStickTrim(input.readByte());
					helicopterTrim.setTailStickTrim(input.readByte());
					helicopterTrim.setRollStickTrim(input.readByte());
					break;

				case Winged:
					final WingedTrim wingTrim = ((WingedPhase) phase).getWingTrim();
					((WingedPhase) phase).setWingTrim(wingTrim);
					wingTrim.setElevatorStickTrim(input.readByte());
					wingTrim.setRudderStickTrim(input.readByte());
					wingTrim.setAileronStickTrim(input.readByte());
					break;

				default:
					input.skip(3);
				}
			}
		}

		// throttle trim
		model.getThrottleSettings().setThrottleTrim(input.readByte());

		// throttle last idle position
		model.getThrottleSettings().setThrottleLastIdlePosition(input.readByte());

		verifyChecksum();
	}

	/**
	 * Stores the new switch at switchIndex, so setupSwitches must create the switch array first.
	 * The type follows from the function: toggle functions, input-control functions, or Unknown
	 * for all others. After that it reads a direction and an assignment byte; -1 becomes
	 * Unassigned, and any other byte indexes switchAssignments, so 16 gives GB6.
	 */
	private Switch createSwitch(SwitchFunction function, Object... qualifier) throws IOException {
		final Switch mx16switch = new Switch();
		model.getSwitch()[switchIndex++] = mx16switch;
		mx16switch.setFunction(function);

		// The qualifier is the varargs array as passed, which is empty when the caller gives none.
		mx16switch.setQualifier(qualifier);

		switch (function) {
		// toggle + tri switch functions
		case Autorotation:
		case Clock:
		case CutOff:
		case Diff:
		case Dr_Expo:
		case Mixer:
		case Phase:
		case Trainer:
		case VarioTone:
		case VoiceRepeat:
		case VoiceTrigger:
			mx16switch.setType(SwitchType.ToggleSwitch);
			break;

		// input control functions
		case InputControl:
		case ThrottleLimit:
			mx16switch.setType(SwitchType.InputControl);
			break;

		default:
			mx16switch.setType(SwitchType.Unknown);
		}

		mx16switch.setDirection(input.readInt());
		final byte assignment = input.readByte();
		if (assignment == -1)
			mx16switch.setAssignment(SwitchAssignment.Unassigned);
		else
			mx16switch.setAssignment(switchAssignments[assignment]);

		return mx16switch;
	}

	/**
	 * Creates switches in a fixed stream order and attaches each one to the object it controls.
	 * The telemetry and trainer configuration made here are filled in by later sections.
	 */
	private void setupSwitches() throws IOException {
		input.reset();
		// 0x1F is 31 slots. The calls below create 2 voice, 1 clock, 3 phase, 1 cut-off, 1
		// trainer, 3 rate/expo, 11 wing mixer, 3 free mixer and 5 control switches, which is 30 in
		// all, plus the vario tone switch for memory version 1001.
		model.setSwitch(new Switch[0x1F]);
		// Telemetry is created here. The voice, sensor and layout sections that read() reads
		// later depend on this call having run first.
		model.setTelemetry(new Telemetry());

		// voice repeat
		model.getTelemetry().setVoiceRepeat(createSwitch(SwitchFunction.VoiceRepeat));

		// voice trigger
		model.getTelemetry().setVoiceTrigger(createSwitch(SwitchFunction.VoiceTrigger));

		// digital clock
		model.getClock()[0].setSwitch(createSwitch(SwitchFunction.Clock));

		// phase switch
		model.getPhase()[2].setPhaseSwitch(createSwitch(SwitchFunction.Phase, 2));
		model.getPhase()[3].setPhaseSwitch(createSwitch(SwitchFunction.Phase, 3));
		// Phase 4 gets a Phase switch on winged models and an Autorotation switch on helicopters;
		// any other model type throws.
		switch (model.getModelType()) {
		case Winged:
			model.getPhase()[4].setPhaseSwitch(createSwitch(SwitchFunction.Phase, 4));
			break;

		case Helicopter:
			model.getPhase()[4].setPhaseSwitch(createSwitch(SwitchFunction.Autorotation));
			break;

		default:
			// invalid model type
			throw new IOException("Invalid model type");
		}

		// throttle cut off
		model.getThrottleSettings().getThrottleCutOf().setSwitch(createSwitch(SwitchFunction.CutOff));

		// trainer
		model.setTrainerConfig(new TrainerConfig());
		// This TrainerConfig is the object that setupTrainer fills later.
		model.getTrainerConfig().setTrainerSwitch(createSwitch(SwitchFunction.Trainer));

		// DR and Expo
		final Phase globalPhase = model.getPhase()[0];
		// Each of these switches is shared by the dual rate and the expo of the same function, and
		// only the global phase's entries receive them.
		final Switch aileron = createSwitch(SwitchFunction.Dr_Expo, Function.Aileron);
		final Switch elevator = createSwitch(SwitchFunction.Dr_Expo, Function.Elevator);
		final Switch rudder = createSwitch(SwitchFunction.Dr_Expo, Function.Rudder);
		for (final DualRate dualRate : globalPhase.getDualRate()) {
			switch (dualRate.getFunction()) {
			case Aileron:
				dualRate.setSwitch(aileron);
				break;

			case Elevator:
				dualRate.setSwitch(elevator);
				break;

			case Rudder:
				dualRate.setSwitch(rudder);
				break;

			default:
				// invalid function
				throw new IOException("Invalid function");
			}
		}
		for (final Expo expo : globalPhase.getExpo()) {
			switch (expo.getFunction()) {
			case Aileron:
				expo.setSwitch(aileron);
				break;

			case Elevator:
				expo.setSwitch(elevator);
				break;

			case Rudder:
				expo.setSwitch(rudder);
				break;

			default:
				// invalid function
				throw new IOException("Invalid function");
			}
		}

		// mixer switches
		mixerIndex = 0;
		// Eleven switches are read in the same order as the wing mixers in read(); mixer 12,
		// Reduction, gets none. For helicopters the switches are still read and stored in the
		// switch array but attached to nothing.
		addWingMixerSwitch(SwitchFunction.Diff, Function.Aileron); // 1 Aileron * Diff
		addWingMixerSwitch(SwitchFunction.Diff, Function.Flap); // 2 Flap * Diff
		addWingMixerSwitch(SwitchFunction.Mixer, Function.Aileron, Function.Rudder); // 3 Aileron * Rudder
		addWingMixerSwitch(SwitchFunction.Mixer, Function.Aileron, Function.Flap); // 4 Aileron * Flap
		addWingMixerSwitch(SwitchFunction.Mixer, Function.Brake, Function.Elevator); // 5 Brake * Elevator
		addWingMixerSwitch(SwitchFunction.Mixer, Function.Brake, Function.Flap); // 6 Brake * Flap
		addWingMixerSwitch(SwitchFunction.Mixer, Function.Brake, Function.Aileron); // 7 Brake * Aileron
		addWingMixerSwitch(SwitchFunction.Mixer, Function.Elevator, Function.Flap); // 8 Elevator * Flap
		addWingMixerSwitch(SwitchFunction.Mixer, Function.Elevator, Function.Aileron); // 9 Elevator * Aileron
		addWingMixerSwitch(SwitchFunction.Mixer, Function.Flap, Function.Elevator); // 10 Flap * Elevator
		addWingMixerSwitch(SwitchFunction.Mixer, Function.Flap, Function.Aileron); // 11 Flap * Aileron

		// The qualifiers 1 to 3 are one higher than the free mixer array index.
		model.getFreeMixer()[0].setSwitch(createSwitch(SwitchFunction.Mixer, 1));
		model.getFreeMixer()[1].setSwitch(createSwitch(SwitchFunction.Mixer, 2));
		model.getFreeMixer()[2].setSwitch(createSwitch(SwitchFunction.Mixer, 3));

		// Control slots 0 to 3 get input-control switches with qualifiers 5 to 8, and slot 4 gets
		// the throttle-limit switch.
		model.getPhase()[0].getControl()[0].setInputControl(createSwitch(SwitchFunction.InputControl, 5));
		model.getPhase()[0].getControl()[1].setInputControl(createSwitch(SwitchFunction.InputControl, 6));
		model.getPhase()[0].getControl()[2].setInputControl(createSwitch(SwitchFunction.InputControl, 7));
		model.getPhase()[0].getControl()[3].setInputControl(createSwitch(SwitchFunction.InputControl, 8));
		model.getPhase()[0].getControl()[4].setInputControl(createSwitch(SwitchFunction.ThrottleLimit));

		// memory version 1001 has an additional vario tone switch
		if (model.getMemoryVersion() == 1001)
			model.getTelemetry().setVarioTone(createSwitch(SwitchFunction.VarioTone));
		else
			input.skip(2);

		verifyChecksum();
	}

	/**
	 * Fills the TrainerConfig created in setupSwitches, starting its trainer and pupil lists
	 * empty. It calls readTrainerMode for each real channel, then reads the wireless flag, the
	 * trainer id and the pupil id.
	 */
	private void setupTrainer() throws IOException {
		input.reset();

		final TrainerConfig trainerConfig = model.getTrainerConfig();
		trainerConfig.setTrainerChannel(new ArrayList<Channel>());
		trainerConfig.setPupilChannel(new ArrayList<Channel>());

		for (final Channel channel : model.getChannel())
			if (!channel.isVirtual())
				readTrainerMode(trainerConfig, channel);

		// trainer mode
		trainerConfig.setWireless(input.readBoolean());

		// transmitter id
		trainerConfig.setTrainerId(readTransmitterId());
		trainerConfig.setPupilId(readTransmitterId());

		model.setTrainerConfig(trainerConfig);

		verifyChecksum();
	}

	/**
	 * Builds a five-point curve at positions i * 25, that is 0, 25, 50, 75 and 100. As with the
	 * pitch curve, five enabled flags come before five values.
	 */
	private Curve createThrottleCurve(CurveType curveType) throws IOException {
		final Curve curve = new Curve();
		curve.setType(curveType);

		final CurvePoint[] points = new CurvePoint[5];
		curve.setPoint(points);

		for (int i = 0; i < 5; i++) {
			final CurvePoint point = new CurvePoint();
			point.setNumber(i);
			point.setPosition(i * 25);
			point.setEnabled(input.readBoolean());
			points[i] = point;
		}

		for (int i = 0; i < 5; i++) {
			// Maps a signed byte to 0..100 as (byte + 100) / 2, rounded: -100 gives 0, 0 gives 50,
			// and 1 gives 50.5, which rounds to 51.
			final int value = (int) Math.round((input.readByte() + 100) / 2.0);
			points[i].setValue(value);
		}

		return curve;
	}

	/**
	 * For a winged model, reads one type byte each for phases 2 to 4; helicopters skip the three
	 * bytes. It runs after the motor, tail and aileron/flap bytes of the first section.
	 */
	private void setupWingedPhaseTypes() throws IOException {
		if (model.getModelType() == ModelType.Winged)
			for (int i = 2; i < 5; i++) {
				final Phase phase = model.getPhase()[i];
				phase.setPhaseType(wingedPhaseTypes[input.readByte()]);
				phase.setPhaseName(phase.getPhaseType().toString());
			}
		else
			input.skip(3);
	}

	/**
	 * For each non-global phase, reads flap, aileron and elevator phase trims and then one ignored
	 * byte, which is four bytes per phase over four phases. Helicopters skip the block with
	 * skip(16). The trims created here are the ones applyTrims fills later.
	 */
	private void setupWingTrims() throws IOException {
		input.reset();

		if (model.getModelType() == ModelType.Winged) {
			for (final Phase phase : model.getPhase()) {
				if (phase.getPhaseType() != PhaseType.Global) {
					final WingedTrim trim = new WingedTrim();
					((WingedPhase) phase).setWingTrim(trim);

					// Flap and aileron trims are stored as one-element arrays, while the elevator
					// trim is a plain value.
					trim.setFlapPhaseTrim(new int[] { input.readByte() });
					trim.setAileronPhaseTrim(new int[] { input.readByte() });
					trim.setElevatorPhaseTrim(input.readByte());
					input.skip(1);
				}
			}
		}
		else
			input.skip(16);

		verifyChecksum();
	}

	/**
	 * Always creates the switch, which consumes its bytes and a switch slot, but attaches it to
	 * the wing mixer at mixerIndex only for winged models.
	 */
	private void addWingMixerSwitch(SwitchFunction function, Object... qualifier) throws IOException {
		final Switch mx16switch = createSwitch(function, qualifier);
		if (model.getModelType() == ModelType.Winged)
			((WingedPhase) getGlobalPhase()).getWingMixer()[mixerIndex++].setSwitch(mx16switch);
	}

	@Override
	protected final int getExpectedLength() {
		return 0x2000;
	}

	/**
	 * Finds the phase by type rather than by index, and throws IOException if no phase has type
	 * Global.
	 */
	private Phase getGlobalPhase() throws IOException {
		for (final Phase phase : model.getPhase())
			if (phase.getPhaseType() == PhaseType.Global)
				return phase;

		throw new IOException("Missing Global phase");
	}

	@Override
	protected final SwitchAssignment[] getSwitchAssignments() {
		return Mx16ModelReader.switchAssignments;
	}

	/**
	 * The caller has already read the value at the width it chose, a byte for the first two mixers
	 * and a short for the rest. The mixer is written at mixerIndex, which then advances, so the
	 * caller must reset mixerIndex to 0 first. Twelve calls fill the 0x0C-entry array exactly.
	 */
	private void addWingMixer(int value, WingedMixer[] wingMixers, SwitchFunction switchFunction, Object... qualifier) {
		final WingedMixer wingMixer = new WingedMixer();
		wingMixer.setFunction(switchFunction);
		wingMixer.setQualifier(qualifier);
		wingMixer.setValue(value);
		wingMixers[mixerIndex++] = wingMixer;
	}
}
