/*
 * Fail-safe modes; Undefined comes first, at ordinal zero.
 */
package gde.model.enums;

public enum FailSafeMode {
	Undefined, Position, Hold
}
