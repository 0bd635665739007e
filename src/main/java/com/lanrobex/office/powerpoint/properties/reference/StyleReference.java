/*
 * Base type for references that resolve to an OutlineStyle, either by looking up an outline by
 * index in a SchemeResolver or by wrapping a fixed outline. An optional color format can be
 * attached only to the index form.
 */
package com.lanrobex.office.powerpoint.properties.reference;

import app.validation.Nullable;

import com.lanrobex.office.powerpoint.layout.placeholder.SchemeResolver;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.OutlineProperty;
import com.lanrobex.office.powerpoint.model2.spanprops.OutlineStyle;

import java.io.Serializable;

/**
 * A generic class for referencing style
 * 
 * 
 */
public abstract class StyleReference implements Serializable {

	private static final long serialVersionUID = -5043046511657476768L;

	@Nullable
	public abstract OutlineStyle resolve(SchemeResolver resolver);

	@Nullable
	public abstract ColorRef getFormat();

	public static StyleReference ofIndex(int index) {
		// The index is looked up only when resolve is called, so an index the scheme does not know
		// gives null then.
		return new IndexStyleReference(index);
	}

	public static StyleReference ofIndexAndFormat(int index, ColorRef format) {
		return new IndexStyleReference(index, format);
	}

	public static StyleReference ofRecord(OutlineProperty outline) {
		// The fixed-outline form ignores the resolver and always reports a null format.
		return new ObjectStyleReference(outline);
	}

}
