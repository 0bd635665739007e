/*
 * Wraps a fixed outline property and gives it back as an OutlineStyle, without any scheme lookup
 * and without a color format.
 */
package com.lanrobex.office.powerpoint.properties.reference;

import app.validation.Nullable;

import com.lanrobex.office.powerpoint.layout.placeholder.SchemeResolver;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.OutlineProperty;
import com.lanrobex.office.powerpoint.model2.spanprops.OutlineStyle;

public class ObjectStyleReference extends StyleReference {

	private static final long serialVersionUID = -508693281280858373L;
	private OutlineProperty outline;

	public ObjectStyleReference(OutlineProperty outline) {
		this.outline = outline;
	}

	@Override
	@Nullable
	public OutlineStyle resolve(SchemeResolver resolver) {
		// A null outline resolves to null. Otherwise each call wraps the same outline in a new
		// OutlineStyle.
		return outline != null ? new OutlineStyle(outline) : null;
	}

	@Override
	@Nullable
	public ColorRef getFormat() {
		return null;
	}

}
