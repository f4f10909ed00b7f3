/*
 * The features that a Switch or a WingedMixer can be bound to.
 */
package gde.model.enums;

public enum SwitchFunction {
	Autorotation, Clock, CutOff, Diff, Dr_Expo, InputControl, Mixer, Phase, ThrottleLimit, ToggleHigh, ToggleLow, Trainer, VarioTone, VoiceRepeat, VoiceTrigger
}
