/*
 * Stores the settings of one proportional control inside a phase: the travel on the low and the
 * high side, a time for each side, an offset, the Switch that acts as its input, one toggle Switch
 * for each side, and whether it works globally or per phase. Nothing is checked or derived. The
 * number can be set but not read, and the switches are held by reference.
 */
package gde.model;

import gde.model.enums.ControlMode;

/**
 * A proportional control of a phase.
 */
public class Control {
	private int number;
	private long travelLow;
	private long travelHigh;
	private Switch inputControl;
	/**
	 * The two times are the only fractional values here; the travels and the offset are whole
	 * longs.
	 */
	private double timeLow;
	private double timeHigh;
	private long offset;
	private Switch toggleHighSwitch;
	private Switch toggleLowSwitch;
	private ControlMode mode;

	public void setNumber(int number) {
		this.number = number;
	}

	public long getTravelLow() {
		return travelLow;
	}

	public void setTravelLow(long travelLow) {
		this.travelLow = travelLow;
	}

	public long getTravelHigh() {
		return travelHigh;
	}

	public void setTravelHigh(long travelHigh) {
		this.travelHigh = travelHigh;
	}

	public Switch getInputControl() {
		return inputControl;
	}

	public void setInputControl(Switch inputControl) {
		this.inputControl = inputControl;
	}

	public double getTimeLow() {
		return timeLow;
	}

	public void setTimeLow(double timeLow) {
		this.timeLow = timeLow;
	}

	public double getTimeHigh() {
		return timeHigh;
	}

	public void setTimeHigh(double timeHigh) {
		this.timeHigh = timeHigh;
	}

	public long getOffset() {
		return offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public Switch getToggleHighSwitch() {
		return toggleHighSwitch;
	}

	public void setToggleHighSwitch(Switch toggleHighSwitch) {
		this.toggleHighSwitch = toggleHighSwitch;
	}

	public Switch getToggleLowSwitch() {
		return toggleLowSwitch;
	}

	public void setToggleLowSwitch(Switch toggleLowSwitch) {
		this.toggleLowSwitch = toggleLowSwitch;
	}

	public ControlMode getMode() {
		return mode;
	}

	public void setMode(ControlMode mode) {
		this.mode = mode;
	}
}
