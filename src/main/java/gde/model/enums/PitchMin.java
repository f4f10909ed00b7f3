/*
 * Where minimum pitch lies on a helicopter: Front or Rear.
 */
package gde.model.enums;

public enum PitchMin {
	Front, Rear
}
