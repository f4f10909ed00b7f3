/*
 * Keeps the nick, tail and roll stick trims of one helicopter phase as plain ints, with no range
 * check; WingedTrim holds the matching values for winged phases.
 */
package gde.model.helicopter;

/**
 * The stick trims of a helicopter phase.
 */
public class HelicopterTrim {
	private int nickStickTrim;
	private int tailStickTrim;
	private int rollStickTrim;

	public int getNickStickTrim() {
		return nickStickTrim;
	}

	public void setNickStickTrim(int nickStickTrim) {
		this.nickStickTrim = nickStickTrim;
	}

	public int getTailStickTrim() {
		return tailStickTrim;
	}

	public void setTailStickTrim(int tailStickTrim) {
		this.tailStickTrim = tailStickTrim;
	}

	public int getRollStickTrim() {
		return rollStickTrim;
	}

	public void setRollStickTrim(int rollStickTrim) {
		this.rollStickTrim = rollStickTrim;
	}
}
