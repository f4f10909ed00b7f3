/*
 * Stores the throttle cut-off position and threshold as ints, with its Switch; the switch can be
 * set but not read here.
 */
package gde.model;

/**
 * The throttle cut off: position, threshold and switch.
 */
public class ThrottleCutOf {
	private int position;
	private int threshold;
	private Switch assignedSwitch;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getThreshold() {
		return threshold;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public void setSwitch(Switch assignedSwitch) {
		this.assignedSwitch = assignedSwitch;
	}
}
