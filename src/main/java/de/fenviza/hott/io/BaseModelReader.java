package de.fenviza.hott.io;

import gde.model.Channel;
import gde.model.ChannelMapping;
import gde.model.ControlSwitch;
import gde.model.Curve;
import gde.model.LogicalSwitch;
import gde.model.Phase;
import gde.model.Receiver;
import gde.model.Switch;
import gde.model.TrainerConfig;
import gde.model.enums.ControlMode;
import gde.model.enums.CurveType;
import gde.model.enums.ModelType;
import gde.model.enums.PhaseType;
import gde.model.enums.SwitchAssignment;
import gde.model.enums.SwitchFunction;
import gde.model.enums.SwitchType;
import gde.model.helicopter.HelicopterMixer;
import gde.model.helicopter.HelicopterPhase;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the files of the MC-20 family. After the type code and the common header come these
 * sections, each followed by its check value, the section's byte count:
 * <ol>
 * <li>the trainer mode of the 16 real channels, a byte each (0 pupil, 1 trainer)</li>
 * <li>the phases, as setupPhases reads them</li>
 * <li>the phase type code of the 8 phases, a byte each</li>
 * <li>the pitch, throttle and tail curve of the 8 phases, 40 bytes each as createCurve reads
 * them; winged models skip them</li>
 * <li>the channel mappings, as setupChannelMappings reads them</li>
 * </ol>
 * A toggle-switch entry is the direction and the assignment code, an int each; an input-control
 * entry is the assignment code alone. The layout fits in 0x2000 bytes.
 */
abstract class BaseModelReader extends ModelFileReader {
	/**
	 * Indexed by the stored mode code: the control's setting is global or set per phase.
	 */
	private static final ControlMode[] controlModes = new ControlMode[] { ControlMode.Global, ControlMode.Phase };

	@Override
	protected final void read() throws IOException {
		readHeader();

		setupChannels();
		setupPhases();

		// phase types
		input.reset();
		for (final Phase phase : model.getPhase()) {
			phase.setPhaseType(getPhaseTypes()[input.readByte()]);
			phase.setPhaseName(phase.getPhaseType().toString());
		}
		verifyChecksum();

		// curves
		input.reset();
		if (model.getModelType() == ModelType.Helicopter)
			for (final Phase phase : model.getPhase()) {
				final HelicopterMixer mixer = new HelicopterMixer();
				((HelicopterPhase) phase).setHelicopterMixer(mixer);
				mixer.setPitchCurve(createCurve(CurveType.Pitch));
				mixer.setThrottleCurve(createCurve(CurveType.Throttle));
				mixer.setTailCurve(createCurve(CurveType.Tail));
			}
		else
			input.skip(8 * 3 * 40);
		verifyChecksum();

		setupChannelMappings();
	}

	/**
	 * Reads the trainer modes and builds the full-size arrays: 18 channels, of which 16 and 17 are
	 * virtual, two receivers with a mapping per real channel, and eight control and eight logical
	 * switches.
	 */
	protected void setupChannels() throws IOException {
		input.reset();

		final Channel[] channels = new Channel[18];
		final TrainerConfig trainerConfig = new TrainerConfig();
		trainerConfig.setTrainerChannel(new ArrayList<Channel>());
		trainerConfig.setPupilChannel(new ArrayList<Channel>());
		for (int i = 0; i < 18; i++) {
			channels[i] = new Channel();
			channels[i].setNumber(i);
			channels[i].setVirtual(i > 15);
			if (!channels[i].isVirtual())
				readTrainerMode(trainerConfig, channels[i]);
		}
		model.setChannel(channels);
		model.setTrainerConfig(trainerConfig);

		final Receiver[] receivers = new Receiver[2];
		for (int i = 0; i < 2; i++) {
			final ChannelMapping[] mappings = new ChannelMapping[16];
			for (int j = 0; j < 16; j++) {
				mappings[j] = new ChannelMapping();
				mappings[j].setOutputChannel(j);
				mappings[j].setInputChannel(j);
			}
			receivers[i] = new Receiver();
			receivers[i].setNumber(i);
			receivers[i].setChannelMapping(mappings);
		}
		model.setReceiver(receivers);

		final ControlSwitch[] controlSwitches = new ControlSwitch[8];
		final LogicalSwitch[] logicalSwitches = new LogicalSwitch[8];
		for (int i = 0; i < 8; i++) {
			controlSwitches[i] = new ControlSwitch();
			controlSwitches[i].setNumber(i);
			logicalSwitches[i] = new LogicalSwitch();
			logicalSwitches[i].setNumber(i);
		}
		model.setControlSwitch(controlSwitches);
		model.setLogicalSwitch(logicalSwitches);

		verifyChecksum();
	}

	protected abstract void setupPhases() throws IOException;

	protected abstract Curve createCurve(CurveType type) throws IOException;

	protected abstract void setupChannelMappings() throws IOException;

	/**
	 * Reads a toggle-switch entry: the direction, then the assignment code.
	 */
	protected final Switch createSwitch(SwitchFunction function, Object... qualifier) throws IOException {
		final long direction = input.readInt();
		final Switch toggle = createInputControlSwitch(function, qualifier);
		toggle.setType(SwitchType.ToggleSwitch);
		toggle.setDirection(direction);
		return toggle;
	}

	/**
	 * Reads an input-control entry: the assignment code alone, -1 for unassigned.
	 */
	protected final Switch createInputControlSwitch(SwitchFunction function, Object... qualifier) throws IOException {
		final Switch control = new Switch();
		control.setFunction(function);
		control.setQualifier(qualifier);
		control.setType(SwitchType.InputControl);
		final int assignment = (int) input.readInt();
		control.setAssignment(assignment == -1 ? SwitchAssignment.Unassigned : getSwitchAssignments()[assignment]);
		return control;
	}

	protected static ControlMode[] getControlModes() {
		return controlModes;
	}

	@Override
	protected final int getExpectedLength() {
		return 0x2000;
	}

	protected abstract PhaseType[] getPhaseTypes();
}
