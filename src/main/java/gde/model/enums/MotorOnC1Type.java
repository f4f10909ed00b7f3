/*
 * The four settings a WingedModel can store for the motor on C1.
 */
package gde.model.enums;

public enum MotorOnC1Type {
	Idle_Front, Idle_Rear, None, None_Inv
}
