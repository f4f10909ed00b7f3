/*
 * Extends Phase with what a helicopter phase adds: a HelicopterMixer with its curves, a gyro gain,
 * a value for channel 8 and the stick trims. The mixer and the trim objects are held by reference
 * and stay null until set.
 */
package gde.model.helicopter;

import gde.model.Phase;

/**
 * A flight phase of a helicopter.
 */
public class HelicopterPhase extends Phase {
	private HelicopterMixer helicopterMixer;
	private int gyroGain;
	private int channel8Value;
	private HelicopterTrim helicopterTrim;

	public HelicopterMixer getHelicopterMixer() {
		return helicopterMixer;
	}

	public void setHelicopterMixer(HelicopterMixer helicopterMixer) {
		this.helicopterMixer = helicopterMixer;
	}

	public int getGyroGain() {
		return gyroGain;
	}

	public void setGyroGain(int gyroGain) {
		this.gyroGain = gyroGain;
	}

	public int getChannel8Value() {
		return channel8Value;
	}

	public void setChannel8Value(int channel8Value) {
		this.channel8Value = channel8Value;
	}

	public HelicopterTrim getHelicopterTrim() {
		return helicopterTrim;
	}

	public void setHelicopterTrim(HelicopterTrim helicopterTrim) {
		this.helicopterTrim = helicopterTrim;
	}
}
