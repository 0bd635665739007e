/*
 * Wraps one int and matches only another IntProperty holding the same int, never a different value
 * type.
 */
package com.lanrobex.office.powerpoint.model2;

/**
 * An int value.
 */
public class IntProperty implements ElementValue {
	private static final long serialVersionUID = 1L;

	private final int value;

	public IntProperty(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	@Override
	public boolean matches(ElementValue other) {
		return other instanceof IntProperty && ((IntProperty) other).value == value;
	}
}
