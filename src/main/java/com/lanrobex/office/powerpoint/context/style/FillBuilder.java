package com.lanrobex.office.powerpoint.context.style;

import com.lanrobex.office.powerpoint.format.pptx.model.Fill;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;

/**
 * Builds the fill of a parsed table style.
 */
public class FillBuilder {
	/**
	 * A solid fill of the fill's colour; no fill when it has no colour.
	 */
	public LayoutProperty build(Fill fill) {
		// Gives ColorMode NONE for a missing, malformed or unknown colour, because convertColor
		// returns null for each.
		ColorRef color = StyleConverter.convertColor(fill.color);
		return color != null ? new LayoutProperty.ColorScheme(color)
				: new LayoutProperty.ColorMode(LayoutProperty.ColorMode.NONE);
	}
}
