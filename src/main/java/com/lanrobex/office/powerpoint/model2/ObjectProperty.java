/*
 * Wraps any object, null included; it matches another ObjectProperty whose value is equal by
 * Objects.equals, whatever the type argument.
 */
package com.lanrobex.office.powerpoint.model2;

import java.util.Objects;

/**
 * An object value, such as an enum constant.
 */
public class ObjectProperty<T> implements ElementValue {
	private static final long serialVersionUID = 1L;

	private final T value;

	public ObjectProperty(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}

	@Override
	public boolean matches(ElementValue other) {
		return other instanceof ObjectProperty && Objects.equals(((ObjectProperty<?>) other).value, value);
	}
}
