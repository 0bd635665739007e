/*
 * Wraps a UUID as an element value. It matches only another UuidValue whose UUID is equal by
 * equals.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.model2.ElementValue;

import java.util.UUID;

public class UuidValue implements ElementValue {
	private static final long serialVersionUID = 1L;

	private final UUID value;

	public UuidValue(UUID value) {
		this.value = value;
	}

	public UUID getValue() {
		return value;
	}

	@Override
	public boolean matches(ElementValue other) {
		return other instanceof UuidValue && ((UuidValue) other).value.equals(value);
	}
}
