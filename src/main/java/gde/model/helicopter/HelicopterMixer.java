/*
 * Holds a helicopter phase's pitch, throttle and tail curves plus a swashplate limit. Each Curve
 * is stored by reference and is null until set. The mc20 test reads six points from the tail curve
 * of a decoded phase.
 */
package gde.model.helicopter;

import gde.model.Curve;

/**
 * The pitch, throttle and tail curves of a helicopter phase.
 */
public class HelicopterMixer {
	private Curve pitchCurve;
	private Curve throttleCurve;
	private Curve tailCurve;
	private long swashplateLimit;

	public Curve getPitchCurve() {
		return pitchCurve;
	}

	public void setPitchCurve(Curve pitchCurve) {
		this.pitchCurve = pitchCurve;
	}

	public Curve getThrottleCurve() {
		return throttleCurve;
	}

	public void setThrottleCurve(Curve throttleCurve) {
		this.throttleCurve = throttleCurve;
	}

	public Curve getTailCurve() {
		return tailCurve;
	}

	public void setTailCurve(Curve tailCurve) {
		this.tailCurve = tailCurve;
	}

	public long getSwashplateLimit() {
		return swashplateLimit;
	}

	public void setSwashplateLimit(long swashplateLimit) {
		this.swashplateLimit = swashplateLimit;
	}
}
