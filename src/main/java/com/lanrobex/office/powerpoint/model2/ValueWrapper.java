/*
 * Boxes a value that may be null; of and wrap are alike, get and getValue return the same field,
 * and two boxes match when their values are equal by Objects.equals, so two null boxes match.
 */
package com.lanrobex.office.powerpoint.model2;

import java.util.Objects;

/**
 * A box for a value that may be null.
 */
public class ValueWrapper<T> implements ElementValue {
	private static final long serialVersionUID = 1L;

	private final T value;

	private ValueWrapper(T value) {
		this.value = value;
	}

	public static <T> ValueWrapper<T> of(T value) {
		return new ValueWrapper<T>(value);
	}

	public static <T> ValueWrapper<T> wrap(T value) {
		return new ValueWrapper<T>(value);
	}

	public T get() {
		return value;
	}

	public T getValue() {
		return value;
	}

	@Override
	public boolean matches(ElementValue other) {
		return other instanceof ValueWrapper && Objects.equals(((ValueWrapper<?>) other).value, value);
	}
}
