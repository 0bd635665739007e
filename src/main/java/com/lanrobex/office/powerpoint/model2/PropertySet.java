package com.lanrobex.office.powerpoint.model2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Values by property id.
 */
public class PropertySet implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Each id holds at most one value, and the last set wins.
	 */
	private final Map<Integer, ElementValue> values = new HashMap<Integer, ElementValue>();

	/**
	 * Null when the id is absent.
	 */
	public ElementValue get(int id) {
		return values.get(id);
	}

	public void set(int id, ElementValue value) {
		// Replaces any earlier value for the id. A null value is stored and then reads back like
		// an absent id.
		values.put(id, value);
	}
}
