/*
 * Extends Phase with an array of wing mixers and the phase's WingedTrim; both are held by
 * reference and stay null until set.
 */
package gde.model.winged;

import gde.model.Phase;

/**
 * A flight phase of a winged model.
 */
public class WingedPhase extends Phase {
	private WingedMixer[] wingMixer;
	private WingedTrim wingTrim;

	public WingedMixer[] getWingMixer() {
		return wingMixer;
	}

	public void setWingMixer(WingedMixer[] wingMixer) {
		this.wingMixer = wingMixer;
	}

	public WingedTrim getWingTrim() {
		return wingTrim;
	}

	public void setWingTrim(WingedTrim wingTrim) {
		this.wingTrim = wingTrim;
	}
}
