/*
 * Describes one wing mixer: the SwitchFunction it serves, an untyped qualifier array, an int value
 * and its Switch. The function, qualifier and switch can be set but not read, so only the value
 * comes back out.
 */
package gde.model.winged;

import gde.model.Switch;
import gde.model.enums.SwitchFunction;

/**
 * A wing mixer: its function, the functions it joins and its value.
 */
public class WingedMixer {
	private SwitchFunction function;
	private Object[] qualifier;
	private int value;
	private Switch assignedSwitch;

	public void setFunction(SwitchFunction function) {
		this.function = function;
	}

	public void setQualifier(Object[] qualifier) {
		this.qualifier = qualifier;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setSwitch(Switch assignedSwitch) {
		this.assignedSwitch = assignedSwitch;
	}
}
