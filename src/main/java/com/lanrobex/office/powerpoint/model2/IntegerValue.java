package com.lanrobex.office.powerpoint.model2;

import java.util.Objects;

/**
 * A named value, such as a typeface or style name (property 1701).
 */
public class IntegerValue implements ElementValue {
	private static final long serialVersionUID = 1L;

	private final String value;

	public IntegerValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public boolean matches(ElementValue other) {
		// Strings are compared exactly, case included, and two null values match.
		return other instanceof IntegerValue && Objects.equals(((IntegerValue) other).value, value);
	}
}
