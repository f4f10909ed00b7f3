/*
 * Holds a winged phase's trims: phase trims for flaps, ailerons and elevator, and stick trims for
 * elevator, rudder and aileron. The flap and aileron phase trims are int arrays, whose length is
 * whatever the caller supplies; the elevator phase trim is a single value.
 */
package gde.model.winged;

/**
 * The phase and stick trims of a winged phase.
 */
public class WingedTrim {
	/**
	 * The arrays are stored by reference, so writing into one returned by a getter changes this
	 * trim.
	 */
	private int[] flapPhaseTrim;
	private int[] aileronPhaseTrim;
	private int elevatorPhaseTrim;
	private int elevatorStickTrim;
	private int rudderStickTrim;
	private int aileronStickTrim;

	public int[] getFlapPhaseTrim() {
		return flapPhaseTrim;
	}

	public void setFlapPhaseTrim(int[] flapPhaseTrim) {
		this.flapPhaseTrim = flapPhaseTrim;
	}

	public int[] getAileronPhaseTrim() {
		return aileronPhaseTrim;
	}

	public void setAileronPhaseTrim(int[] aileronPhaseTrim) {
		this.aileronPhaseTrim = aileronPhaseTrim;
	}

	public int getElevatorPhaseTrim() {
		return elevatorPhaseTrim;
	}

	public void setElevatorPhaseTrim(int elevatorPhaseTrim) {
		this.elevatorPhaseTrim = elevatorPhaseTrim;
	}

	public int getElevatorStickTrim() {
		return elevatorStickTrim;
	}

	public void setElevatorStickTrim(int elevatorStickTrim) {
		this.elevatorStickTrim = elevatorStickTrim;
	}

	public int getRudderStickTrim() {
		return rudderStickTrim;
	}

	public void setRudderStickTrim(int rudderStickTrim) {
		this.rudderStickTrim = rudderStickTrim;
	}

	public int getAileronStickTrim() {
		return aileronStickTrim;
	}

	public void setAileronStickTrim(int aileronStickTrim) {
		this.aileronStickTrim = aileronStickTrim;
	}
}
