/*
 * Keeps one function's exponential values as an int array, together with the Switch that picks
 * among them. The switch can be set but not read, and the array is held by reference.
 */
package gde.model;

import gde.model.enums.Function;

/**
 * The exponential values of a function, one per switch position.
 */
public class Expo {
	private Function function;
	private int[] values;
	private Switch assignedSwitch;

	public Function getFunction() {
		return function;
	}

	public void setFunction(Function function) {
		this.function = function;
	}

	public int[] getValues() {
		return values;
	}

	public void setValues(int[] values) {
		this.values = values;
	}

	public void setSwitch(Switch assignedSwitch) {
		this.assignedSwitch = assignedSwitch;
	}
}
