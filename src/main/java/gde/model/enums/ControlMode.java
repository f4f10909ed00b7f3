/*
 * Whether a control's settings are Global or belong to one Phase.
 */
package gde.model.enums;

public enum ControlMode {
	Global, Phase
}
