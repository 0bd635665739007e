/*
 * Refers to a scheme outline by index and turns it into an OutlineStyle when resolved, optionally
 * carrying a color format.
 */
package com.lanrobex.office.powerpoint.properties.reference;

import app.validation.Nullable;

import com.lanrobex.office.powerpoint.layout.placeholder.SchemeResolver;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.OutlineProperty;
import com.lanrobex.office.powerpoint.model2.spanprops.OutlineStyle;

public class IndexStyleReference extends StyleReference {

	private static final long serialVersionUID = -8915973448932255739L;
	private int index;
	private ColorRef format;

	public IndexStyleReference(int index) {
		this(index, null);
	}

	public IndexStyleReference(int index, ColorRef format) {
		this.index = index;
		this.format = format;
	}

	@Override
	@Nullable
	public OutlineStyle resolve(SchemeResolver resolver) {
		OutlineProperty outline = resolver.getOutline(index);
		// A missing outline gives null rather than a wrapper. Otherwise every call builds a new
		// OutlineStyle, so the results of two calls are distinct objects.
		return outline != null ? new OutlineStyle(outline) : null;
	}

	@Override
	@Nullable
	public ColorRef getFormat() {
		return format;
	}
}
