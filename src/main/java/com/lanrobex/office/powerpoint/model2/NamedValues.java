/*
 * A named map of double values that counts as the same element value as another NamedValues when
 * the names are equal, whatever their maps hold.
 */
package com.lanrobex.office.powerpoint.model2;

import app.validation.CheckForNull;

import java.util.Map;

public class NamedValues implements ElementValue {

	private static final long serialVersionUID = -1358700210421241300L;
	private String name;
	private Map<String, Double> values;

	public NamedValues(String name, Map<String, Double> defaultValues) {
		this.name = name;
		this.values = defaultValues;
	}

	public NamedValues(String name) {
		// The map stays null with this constructor, which is why getValues is marked CheckForNull.
		this.name = name;
	}

	@CheckForNull
	public Map<String, Double> getValues() {
		return values;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean matches(ElementValue other) {
		if (other instanceof NamedValues) {
			NamedValues o = (NamedValues) other;
			// Only the names are compared, so two instances whose maps differ still match.
			return this.name.equals(o.name);
		}
		return false;
	}
}
