/*
 * The two model kinds, returned by HelicopterModel and WingedModel respectively.
 */
package gde.model.enums;

public enum ModelType {
	Helicopter, Winged
}
