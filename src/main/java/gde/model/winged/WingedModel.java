/*
 * Extends BaseModel with the winged settings: the motor on C1 setting, the tail type, the aileron
 * and flap layout, and a channel 8 delay flag. Every field is stored as given, with no checks.
 */
package gde.model.winged;

import gde.model.BaseModel;
import gde.model.enums.AileronFlapType;
import gde.model.enums.ModelType;
import gde.model.enums.MotorOnC1Type;
import gde.model.enums.TailType;

/**
 * A winged model.
 */
public class WingedModel extends BaseModel {
	private MotorOnC1Type motorOnC1Type;
	private TailType tailType;
	private AileronFlapType aileronFlapType;
	private boolean channel8Delay;

	public MotorOnC1Type getMotorOnC1Type() {
		return motorOnC1Type;
	}

	public void setMotorOnC1Type(MotorOnC1Type motorOnC1Type) {
		this.motorOnC1Type = motorOnC1Type;
	}

	public TailType getTailType() {
		return tailType;
	}

	public void setTailType(TailType tailType) {
		this.tailType = tailType;
	}

	public AileronFlapType getAileronFlapType() {
		return aileronFlapType;
	}

	public void setAileronFlapType(AileronFlapType aileronFlapType) {
		this.aileronFlapType = aileronFlapType;
	}

	public boolean isChannel8Delay() {
		return channel8Delay;
	}

	public void setChannel8Delay(boolean channel8Delay) {
		this.channel8Delay = channel8Delay;
	}

	/**
	 * Always returns Winged, just as HelicopterModel always returns Helicopter.
	 */
	@Override
	public ModelType getModelType() {
		return ModelType.Winged;
	}
}
