/*
 * Describes a mixer that feeds one Channel into another, with its number, MixerType, input type
 * and the Switch assigned to it. Number, type and switch have setters only, so readers see just
 * the input type and the two channels. LinearMixer extends it with travels and an offset.
 */
package gde.model;

import gde.model.enums.MixerInputType;
import gde.model.enums.MixerType;

/**
 * A free mixer from one channel to another.
 */
public class FreeMixer {
	private int number;
	private MixerType type;
	private MixerInputType inputType;
	private Channel fromChannel;
	private Channel toChannel;
	private Switch assignedSwitch;

	public void setNumber(int number) {
		this.number = number;
	}

	public void setType(MixerType type) {
		this.type = type;
	}

	public MixerInputType getInputType() {
		return inputType;
	}

	public void setInputType(MixerInputType inputType) {
		this.inputType = inputType;
	}

	public Channel getFromChannel() {
		return fromChannel;
	}

	public void setFromChannel(Channel fromChannel) {
		this.fromChannel = fromChannel;
	}

	public Channel getToChannel() {
		return toChannel;
	}

	public void setToChannel(Channel toChannel) {
		this.toChannel = toChannel;
	}

	public void setSwitch(Switch assignedSwitch) {
		this.assignedSwitch = assignedSwitch;
	}
}
