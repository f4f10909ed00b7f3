package gde.model;

/**
 * A switch combined from two other switches.
 */
public class LogicalSwitch {
	private int number;

	public void setNumber(int number) {
		this.number = number;
	}
}
