/*
 * Base type for references that give a layout property either by an index into a SchemeResolver or
 * as a fixed object, plus an optional color format. The static factories pick IndexReference for
 * index lookups and ObjectReference for fixed values.
 */
package com.lanrobex.office.powerpoint.properties.reference;

import app.validation.Nullable;

import com.lanrobex.office.powerpoint.layout.placeholder.SchemeResolver;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;

import java.io.Serializable;

/**
 * A generic class for referencing property
 * 
 * 
 */
public abstract class PropertyReference implements Serializable {

	private static final long serialVersionUID = -178500160147986953L;

	@Nullable
	public abstract LayoutProperty resolve(SchemeResolver resolver);

	@Nullable
	public abstract ColorRef getFormat();

	public static PropertyReference ofIndex(int index) {
		return new IndexReference(index);
	}

	public static PropertyReference ofIndexAndFormat(int index, ColorRef format) {
		// Only index references carry a format. The value form's getFormat returns null.
		return new IndexReference(index, format);
	}

	public static PropertyReference ofValue(LayoutProperty object) {
		// The given property is returned as-is when resolved, so a null argument resolves to null.
		return new ObjectReference(object);
	}

}
