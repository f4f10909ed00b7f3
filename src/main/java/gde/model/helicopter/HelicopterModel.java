/*
 * Extends BaseModel with settings that only a helicopter has: the swashplate type, the rotor
 * direction, which side minimum pitch lies on, and the swashplate mix. Every field is stored as
 * given, with no checks.
 */
package gde.model.helicopter;

import gde.model.BaseModel;
import gde.model.enums.ModelType;
import gde.model.enums.PitchMin;
import gde.model.enums.RotorDirection;
import gde.model.enums.SwashplateType;

/**
 * A helicopter model.
 */
public class HelicopterModel extends BaseModel {
	private SwashplateType swashplateType;
	private RotorDirection rotorDirection;
	private PitchMin pitchMin;
	private SwashplateMix swashplateMix;

	public SwashplateType getSwashplateType() {
		return swashplateType;
	}

	public void setSwashplateType(SwashplateType swashplateType) {
		this.swashplateType = swashplateType;
	}

	public RotorDirection getRotorDirection() {
		return rotorDirection;
	}

	public void setRotorDirection(RotorDirection rotorDirection) {
		this.rotorDirection = rotorDirection;
	}

	public PitchMin getPitchMin() {
		return pitchMin;
	}

	public void setPitchMin(PitchMin pitchMin) {
		this.pitchMin = pitchMin;
	}

	public SwashplateMix getSwashplateMix() {
		return swashplateMix;
	}

	public void setSwashplateMix(SwashplateMix swashplateMix) {
		this.swashplateMix = swashplateMix;
	}

	/**
	 * Always returns Helicopter, whatever the fields hold; WingedModel answers Winged in the same
	 * way.
	 */
	@Override
	public ModelType getModelType() {
		return ModelType.Helicopter;
	}
}
