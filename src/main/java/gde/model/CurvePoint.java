/*
 * One point of a curve: its index, its position on the input, whether it is enabled, and its
 * output value. The index can be set but is never read back through this class.
 */
package gde.model;

/**
 * One point of a curve.
 */
public class CurvePoint {
	private int number;
	private int position;
	private boolean enabled;
	private int value;

	public void setNumber(int number) {
		this.number = number;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
