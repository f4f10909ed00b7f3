/*
 * Tail layouts a WingedModel can store, with Normal first.
 */
package gde.model.enums;

public enum TailType {
	Normal, VTail, Delta, TwoElevators
}
