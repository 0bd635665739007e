/*
 * Holds a fixed layout property that resolves to itself, without any scheme lookup and without a
 * format.
 */
package com.lanrobex.office.powerpoint.properties.reference;

import app.validation.Nullable;

import com.lanrobex.office.powerpoint.layout.placeholder.SchemeResolver;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;

public class ObjectReference extends PropertyReference {

	private static final long serialVersionUID = -3043691482334780420L;
	private LayoutProperty value;

	public ObjectReference(LayoutProperty value) {
		this.value = value;
	}

	@Override
	@Nullable
	public LayoutProperty resolve(SchemeResolver resolver) {
		// The resolver is not used, so this reference resolves the same way against any scheme,
		// even a null one.
		return value;
	}

	@Override
	@Nullable
	public ColorRef getFormat() {
		return null;
	}

}
