/*
 * Telemetry sensor kinds with None first; Telemetry keeps a list of them and one current sensor.
 */
package gde.model.enums;

public enum SensorType {
	None, Receiver, GeneralAirModule, ElectricAirModule, Vario, GPS, ESC
}
