/*
 * The four stick modes, from Mode1 to Mode4.
 */
package gde.model.enums;

public enum StickMode {
	Mode1, Mode2, Mode3, Mode4
}
