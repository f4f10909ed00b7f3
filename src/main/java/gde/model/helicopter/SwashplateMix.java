/*
 * Stores the swashplate's pitch, roll and nick mix as plain ints; HelicopterModel keeps one of
 * these for the whole model.
 */
package gde.model.helicopter;

/**
 * The pitch, roll and nick travel of the swashplate.
 */
public class SwashplateMix {
	private int pitchMix;
	private int rollMix;
	private int nickMix;

	public int getPitchMix() {
		return pitchMix;
	}

	public void setPitchMix(int pitchMix) {
		this.pitchMix = pitchMix;
	}

	public int getRollMix() {
		return rollMix;
	}

	public void setRollMix(int rollMix) {
		this.rollMix = rollMix;
	}

	public int getNickMix() {
		return nickMix;
	}

	public void setNickMix(int nickMix) {
		this.nickMix = nickMix;
	}
}
