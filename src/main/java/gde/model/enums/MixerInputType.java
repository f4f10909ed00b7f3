/*
 * What feeds a free mixer's input: Normal or Trim.
 */
package gde.model.enums;

public enum MixerInputType {
	Normal, Trim
}
