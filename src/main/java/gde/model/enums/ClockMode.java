/*
 * The two clock modes a Clock can hold: Timer or CountDown.
 */
package gde.model.enums;

public enum ClockMode {
	Timer, CountDown
}
