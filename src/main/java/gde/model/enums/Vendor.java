/*
 * Vendors a model can name; Graupner is the only constant here.
 */
package gde.model.enums;

public enum Vendor {
	Graupner
}
