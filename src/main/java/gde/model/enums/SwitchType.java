/*
 * How a switch is worked: ToggleSwitch, InputControl or Unknown.
 */
package gde.model.enums;

public enum SwitchType {
	ToggleSwitch, InputControl, Unknown
}
