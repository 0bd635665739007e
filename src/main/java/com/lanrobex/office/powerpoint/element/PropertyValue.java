/*
 * Wraps a ValueProvider and holds no value of its own. Both resolve, against a SchemeResolver, and
 * getFormat are passed straight to that provider.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.layout.placeholder.SchemeResolver;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.ElementValue;
import com.lanrobex.office.powerpoint.model2.ValueProvider;

/**
 * A value kept as its provider and resolved when a theme is at hand.
 */
public class PropertyValue<T extends ElementValue> implements ElementValue {
	private static final long serialVersionUID = 1L;

	private final ValueProvider<T> provider;

	private PropertyValue(ValueProvider<T> provider) {
		this.provider = provider;
	}

	public static <T extends ElementValue> PropertyValue<T> of(ValueProvider<T> provider) {
		return new PropertyValue<T>(provider);
	}

	public T resolve(SchemeResolver resolver) {
		return provider.resolve(resolver);
	}

	public ColorRef getFormat() {
		return provider.getFormat();
	}

	@Override
	public boolean matches(ElementValue other) {
		// Matching compares providers by identity. Two wrappers made by of from the same provider
		// match. Wrappers of equal but distinct provider objects do not.
		return other instanceof PropertyValue && ((PropertyValue<?>) other).provider == provider;
	}
}
