package com.lanrobex.office.powerpoint.layout.placeholder;

import com.lanrobex.office.powerpoint.layout.ContentSource;
import com.lanrobex.office.powerpoint.model.StyleProperties;

/**
 * What a placeholder takes from the document: its colours, its theme styles and its fill, line
 * and effect properties.
 */
public interface StyleSource {
	ContentSource getContentSource();

	/**
	 * Gives the SchemeResolver, which answers both fill and line indices.
	 */
	SchemeResolver getOutline();

	StyleProperties getFillProperties();

	StyleProperties getLineProperties();

	StyleProperties getEffectProperties();
}
