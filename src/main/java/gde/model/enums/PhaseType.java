/*
 * Kinds of flight phase; Unused comes first and Global second, at ordinals zero and one.
 */
package gde.model.enums;

public enum PhaseType {
	Unused, Global, Normal, Takeoff, Takeoff2, Thermal, Thermal2, Distance, Distance2, Speed, Speed2, Acro, Acro2, Acro_3D, Landing, Landing2, AirTow, Test, Test2, Hover, Autorotation
}
