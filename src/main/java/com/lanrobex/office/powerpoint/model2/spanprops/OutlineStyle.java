package com.lanrobex.office.powerpoint.model2.spanprops;

import com.lanrobex.office.powerpoint.model2.OutlineProperty;

/**
 * A style view over a line style.
 */
public class OutlineStyle {
	/**
	 * Holds the line style as given, and null is accepted.
	 */
	private final OutlineProperty outline;

	public OutlineStyle(OutlineProperty outline) {
		this.outline = outline;
	}

	public OutlineProperty getOutline() {
		return outline;
	}
}
