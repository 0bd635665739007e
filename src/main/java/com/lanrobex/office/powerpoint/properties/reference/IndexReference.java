/*
 * Defers a layout property to a position in the scheme, looking it up by index in the resolver
 * each time resolve is called, and optionally carries a color format.
 */
package com.lanrobex.office.powerpoint.properties.reference;

import app.validation.Nullable;

import com.lanrobex.office.powerpoint.layout.placeholder.SchemeResolver;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;

public class IndexReference extends PropertyReference {

	private static final long serialVersionUID = 6228593963585453636L;
	private int index;
	private ColorRef format;

	public IndexReference(int index) {
		// Without a format argument, getFormat returns null.
		this(index, null);
	}

	public IndexReference(int index, ColorRef format) {
		this.index = index;
		this.format = format;
	}

	@Override
	@Nullable
	public LayoutProperty resolve(SchemeResolver resolver) {
		// Nothing is cached, so each resolve asks the resolver again and may get a different
		// result for a different resolver.
		return resolver.getProperty(index);
	}

	@Override
	@Nullable
	public ColorRef getFormat() {
		return format;
	}
}
