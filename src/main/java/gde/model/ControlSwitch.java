package gde.model;

/**
 * A switch operated by a control's position.
 */
public class ControlSwitch {
	private int number;

	public void setNumber(int number) {
		this.number = number;
	}
}
