package com.lanrobex.office.powerpoint.model2;

import com.lanrobex.office.powerpoint.layout.ContentSource;

import java.io.Serializable;

/**
 * A colour expression, resolved to ARGB against a content source.
 */
public abstract class ColorRef implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract int apply(ContentSource source);
}
