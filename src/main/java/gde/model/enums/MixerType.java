/*
 * Mixer kinds; Linear is the only constant, matching LinearMixer.
 */
package gde.model.enums;

public enum MixerType {
	Linear
}
