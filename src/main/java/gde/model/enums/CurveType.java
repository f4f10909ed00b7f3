/*
 * The three curve kinds that HelicopterMixer holds: pitch, throttle and tail.
 */
package gde.model.enums;

public enum CurveType {
	Pitch, Throttle, Tail
}
