package com.lanrobex.office.powerpoint.formula;

import java.util.Map;

/**
 * A shape guide formula, evaluated against the named values of a shape.
 */
public abstract class Formula {
	/**
	 * Named values the formula may read, keyed by guide name.
	 */
	public abstract double evaluate(Map<String, Double> guideValues);
}
