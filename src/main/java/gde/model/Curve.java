/*
 * Pairs a curve type with its points; setPoint keeps the given array itself, so later writes into
 * that array show through getPoint.
 */
package gde.model;

import gde.model.enums.CurveType;

/**
 * A curve through its points.
 */
public class Curve {
	private CurveType type;
	private CurvePoint[] point;

	public void setType(CurveType type) {
		this.type = type;
	}

	public CurvePoint[] getPoint() {
		return point;
	}

	public void setPoint(CurvePoint[] point) {
		this.point = point;
	}
}
