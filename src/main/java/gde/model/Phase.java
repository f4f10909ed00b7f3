/*
 * Holds what all flight phases share: a number, a PhaseType, a name, arrays of Control, DualRate
 * and Expo, and the Switch that selects the phase. Being abstract, it is built through a subclass
 * such as HelicopterPhase or WingedPhase. The arrays are kept by reference, so writing into one
 * returned by a getter changes this phase. The phase switch can be set but not read.
 */
package gde.model;

import gde.model.enums.PhaseType;

/**
 * A flight phase with its controls, dual rates and expos.
 */
public abstract class Phase {
	private int number;
	private PhaseType phaseType;
	private String phaseName;
	private Control[] control;
	private DualRate[] dualRate;
	private Expo[] expo;
	private Switch phaseSwitch;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public PhaseType getPhaseType() {
		return phaseType;
	}

	public void setPhaseType(PhaseType phaseType) {
		this.phaseType = phaseType;
	}

	public String getPhaseName() {
		return phaseName;
	}

	public void setPhaseName(String phaseName) {
		this.phaseName = phaseName;
	}

	public Control[] getControl() {
		return control;
	}

	public void setControl(Control[] control) {
		this.control = control;
	}

	public DualRate[] getDualRate() {
		return dualRate;
	}

	public void setDualRate(DualRate[] dualRate) {
		this.dualRate = dualRate;
	}

	public Expo[] getExpo() {
		return expo;
	}

	public void setExpo(Expo[] expo) {
		this.expo = expo;
	}

	public void setPhaseSwitch(Switch phaseSwitch) {
		this.phaseSwitch = phaseSwitch;
	}
}
