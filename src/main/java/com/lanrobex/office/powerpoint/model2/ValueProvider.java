/*
 * Supplies an element value on demand from a SchemeResolver, together with an optional color
 * format. The static factory wraps a constant that needs no resolver.
 */
package com.lanrobex.office.powerpoint.model2;

import app.validation.Nullable;
import app.validation.CheckForNull;

import com.lanrobex.office.powerpoint.layout.placeholder.SchemeResolver;

import java.io.Serializable;

public abstract class ValueProvider<T extends ElementValue> implements
		Serializable {

	private static final long serialVersionUID = 1L;

	@CheckForNull
	public abstract T resolve(SchemeResolver resolver);

	@CheckForNull
	public abstract ColorRef getFormat();

	public static <T extends ElementValue> ValueProvider<T> of(final T value) {
		return new ValueProvider<T>() {

			private static final long serialVersionUID = 1L;

			@Override
			@Nullable
			public T resolve(SchemeResolver resolver) {
				// The resolver is ignored and the same captured value is returned on every call,
				// with no format.
				return value;
			}

			@Override
			public ColorRef getFormat() {
				return null;
			}
		};
	}
}
