/*
 * Rotor direction of a helicopter model: Left or Right.
 */
package gde.model.enums;

public enum RotorDirection {
	Left, Right
}
