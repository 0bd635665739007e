/*
 * A serializable value that has an optional explicit part and a default that stands in when the
 * explicit part is null.
 */
package com.lanrobex.office.powerpoint.property;

import app.validation.Nullable;

import java.io.Serializable;

public interface Property <T extends Serializable> extends Serializable {
	
	void setExplicit(T value);

	void setDefault(T value);

	T getValue();
	
	@Nullable
	T getExplicit();
}
