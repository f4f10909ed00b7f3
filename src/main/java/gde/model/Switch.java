/*
 * Ties a SwitchFunction to a physical SwitchAssignment, together with a SwitchType, a direction
 * and a qualifier array. The function and the qualifier can be set but not read back.
 */
package gde.model;

import gde.model.enums.SwitchAssignment;
import gde.model.enums.SwitchFunction;
import gde.model.enums.SwitchType;

/**
 * A switch assigned to a function.
 */
public class Switch {
	private SwitchFunction function;
	/**
	 * Holds elements of any type, so whatever reads it must know what was put there.
	 */
	private Object[] qualifier;
	private SwitchType type;
	/**
	 * Kept as a long; the mc20 test expects 1 here for a toggle switch in an odd-numbered phase.
	 */
	private long direction;
	private SwitchAssignment assignment;

	public void setFunction(SwitchFunction function) {
		this.function = function;
	}

	public void setQualifier(Object[] qualifier) {
		this.qualifier = qualifier;
	}

	public SwitchType getType() {
		return type;
	}

	public void setType(SwitchType type) {
		this.type = type;
	}

	public long getDirection() {
		return direction;
	}

	public void setDirection(long direction) {
		this.direction = direction;
	}

	public SwitchAssignment getAssignment() {
		return assignment;
	}

	public void setAssignment(SwitchAssignment assignment) {
		this.assignment = assignment;
	}
}
