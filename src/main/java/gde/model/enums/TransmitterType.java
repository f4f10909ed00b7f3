/*
 * Transmitter types a decoded model can report, in lowercase, with unknown first.
 */
package gde.model.enums;

public enum TransmitterType {
	unknown, mx12, mx16, mx20, mc14, mc16, mc20
}
