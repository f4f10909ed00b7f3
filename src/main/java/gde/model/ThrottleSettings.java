/*
 * Groups a ThrottleCutOf with the throttle trim and the last idle position. The cut-off object is
 * held by reference, so changes made through getThrottleCutOf reach these settings. It stays null
 * until set.
 */
package gde.model;

/**
 * The throttle cut off, trim and last idle position.
 */
public class ThrottleSettings {
	private ThrottleCutOf throttleCutOf;
	private int throttleTrim;
	private int throttleLastIdlePosition;

	public ThrottleCutOf getThrottleCutOf() {
		return throttleCutOf;
	}

	public void setThrottleCutOf(ThrottleCutOf throttleCutOf) {
		this.throttleCutOf = throttleCutOf;
	}

	public int getThrottleTrim() {
		return throttleTrim;
	}

	public void setThrottleTrim(int throttleTrim) {
		this.throttleTrim = throttleTrim;
	}

	public int getThrottleLastIdlePosition() {
		return throttleLastIdlePosition;
	}

	public void setThrottleLastIdlePosition(int throttleLastIdlePosition) {
		this.throttleLastIdlePosition = throttleLastIdlePosition;
	}
}
