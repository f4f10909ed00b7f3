/*
 * The functions that DualRate and Expo keep their values for.
 */
package gde.model.enums;

public enum Function {
	Aileron, Elevator, Rudder, Flap, Brake, Reduction
}
