/*
 * Describes one output channel as a mutable bean with direct getters and setters, except that the
 * channel number is taken as an int and kept as text. Until set, number, failSafeMode and
 * trainerMode are null, and every numeric and boolean field is zero or false.
 */
package gde.model;

import gde.model.enums.FailSafeMode;
import gde.model.enums.TrainerMode;

/**
 * An output channel of the transmitter.
 */
public class Channel {
	/**
	 * Only setNumber(int) writes this field, so it holds null or the decimal text of an int.
	 */
	private String number;
	private boolean virtual;
	private FailSafeMode failSafeMode;
	private int failSafePosition;
	private boolean reverse;
	private int center;
	/**
	 * Low and high travel are independent longs; nothing here checks that low is below high or
	 * relates them to center.
	 */
	private long travelLow;
	private long travelHigh;
	private TrainerMode trainerMode;

	public String getNumber() {
		return number;
	}

	public boolean isVirtual() {
		return virtual;
	}

	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}

	public FailSafeMode getFailSafeMode() {
		return failSafeMode;
	}

	public void setFailSafeMode(FailSafeMode failSafeMode) {
		this.failSafeMode = failSafeMode;
	}

	public int getFailSafePosition() {
		return failSafePosition;
	}

	public void setFailSafePosition(int failSafePosition) {
		this.failSafePosition = failSafePosition;
	}

	public boolean isReverse() {
		return reverse;
	}

	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}

	public int getCenter() {
		return center;
	}

	public void setCenter(int center) {
		this.center = center;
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

	public TrainerMode getTrainerMode() {
		return trainerMode;
	}

	public void setTrainerMode(TrainerMode trainerMode) {
		this.trainerMode = trainerMode;
	}

	/**
	 * @param number the channel's index, kept as text
	 */
	public void setNumber(int number) {
		// String.valueOf gives the decimal form with no range check, so 7 becomes "7" and -1
		// becomes "-1".
		this.number = String.valueOf(number);
	}
}
