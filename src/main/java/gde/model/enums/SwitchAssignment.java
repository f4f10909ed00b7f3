/*
 * Every source a Switch can be assigned to, with Unassigned first at ordinal zero, followed by the
 * numbered groups in order. In the mc20 tests, control 3 reads as SW13 and SW4, and on mx20
 * control 7 reads as GB9.
 */
package gde.model.enums;

public enum SwitchAssignment {
	Unassigned,
	SW1, SW2, SW3, SW4, SW5, SW6, SW7, SW8, SW9, SW10, SW11, SW12, SW13, SW14, SW15, SW16,
	GB1, GB2, GB3, GB4, GB5, GB6, GB7, GB8, GB9, GB10,
	SR1, SR2, SR3, UG1, UG2, DG1, DG2, DG3, DG4, DG5, SD1, SD2, TR1, TR2, TR3, TR4,
	G1, G2, G3, G4, G5, G6, G7, G8, Gi1, Gi2, Gi3, Gi4, Gi5, Gi6, Gi7, Gi8, FX, FXi,
	L1, L2, L3, L4, L5, L6, L7, L8, Li1, Li2, Li3, Li4, Li5, Li6, Li7, Li8
}
