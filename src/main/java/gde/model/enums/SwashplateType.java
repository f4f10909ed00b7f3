/*
 * Swashplate layouts a HelicopterModel can store, from one servo up to four.
 */
package gde.model.enums;

public enum SwashplateType {
	OneServo, TwoServo, ThreeServoRoll, ThreeServo140, ThreeServoNick, FourServo
}
