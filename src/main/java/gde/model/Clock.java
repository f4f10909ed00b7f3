package gde.model;

import gde.model.enums.ClockMode;

/**
 * A model clock, set to minutes and seconds.
 */
public class Clock {
	private int number;
	private int minutes;
	private int seconds;
	private ClockMode mode;
	private Switch assignedSwitch;

	public void setNumber(int number) {
		this.number = number;
	}

	public int getMinutes() {
		return minutes;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public ClockMode getMode() {
		return mode;
	}

	public void setMode(ClockMode mode) {
		this.mode = mode;
	}

	public void setSwitch(Switch assignedSwitch) {
		this.assignedSwitch = assignedSwitch;
	}

	/**
	 * @return the time the clock is set to, in seconds
	 */
	public int getValue() {
		return minutes * 60 + seconds;
	}
}
