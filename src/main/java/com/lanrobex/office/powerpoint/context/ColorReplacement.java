package com.lanrobex.office.powerpoint.context;

import com.lanrobex.office.powerpoint.layout.ContentSource;
import com.lanrobex.office.powerpoint.model2.ColorRef;

/**
 * A content source whose text colour is replaced; every other role goes to the source.
 */
public class ColorReplacement implements ContentSource {
	private final ContentSource source;
	private final ColorRef textColor;

	public ColorReplacement(ContentSource source, ColorRef textColor) {
		this.source = source;
		this.textColor = textColor;
	}

	@Override
	public ColorRef resolve(Role role) {
		// Only the text colour is overridden; a null replacement is returned as is and not looked
		// up in the source.
		return role == Role.TextColor ? textColor : source.resolve(role);
	}
}
