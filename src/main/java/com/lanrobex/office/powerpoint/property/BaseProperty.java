/*
 * A property with an explicit value and a fallback default; getValue returns the explicit value
 * when set, or the default otherwise. The default comes from createDefault unless it is passed in.
 */
package com.lanrobex.office.powerpoint.property;

import app.validation.Nullable;

import java.io.Serializable;

public abstract class BaseProperty <T extends Serializable> implements Property<T> {

	private static final long serialVersionUID = 1L;
	
	protected T explicitValue;
	private T defaultValue;
	
	protected BaseProperty() {
		// createDefault runs inside the superclass constructor, before the subclass's own fields
		// are initialized.
		defaultValue = createDefault();
	}
	
	protected BaseProperty(T explicit) {
		explicitValue = explicit;
		defaultValue = createDefault();
	}
	
	protected BaseProperty(T explicit, T defaults) {
		explicitValue = explicit;
		defaultValue = defaults;
	}
	
	@Override
	public T getValue() {
		// With explicit null and default 5, the result is 5; after setExplicit(7) it is 7.
		return explicitValue != null ? explicitValue : defaultValue;
	}
	
	@Override
	public void setDefault(T value) {
		defaultValue = value;
	}
	
	@Override
	@Nullable
	public T getExplicit() {
		return explicitValue;
	}
	
	@Override
	public void setExplicit(T value) {
		explicitValue = value;
	}
	
	protected abstract T createDefault();
}
