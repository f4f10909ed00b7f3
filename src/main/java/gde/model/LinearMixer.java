/*
 * Extends FreeMixer with a travel for each side of the input and an offset. All three are plain
 * ints, whereas Control keeps its travels and offset as longs.
 */
package gde.model;

/**
 * A free mixer with a straight travel on each side.
 */
public class LinearMixer extends FreeMixer {
	private int travelLow;
	private int travelHigh;
	private int offset;

	public int getTravelLow() {
		return travelLow;
	}

	public void setTravelLow(int travelLow) {
		this.travelLow = travelLow;
	}

	public int getTravelHigh() {
		return travelHigh;
	}

	public void setTravelHigh(int travelHigh) {
		this.travelHigh = travelHigh;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
