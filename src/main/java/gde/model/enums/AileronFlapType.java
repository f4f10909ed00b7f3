/*
 * Aileron and flap layouts, from one aileron up to two ailerons and two flaps.
 */
package gde.model.enums;

public enum AileronFlapType {
	OneAil, OneAilOneFlap, TwoAil, TwoAilOneFlap, TwoAilTwoFlap
}
