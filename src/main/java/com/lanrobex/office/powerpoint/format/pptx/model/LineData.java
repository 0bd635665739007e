package com.lanrobex.office.powerpoint.format.pptx.model;

/**
 * A line (a:ln): its width in EMU and its fill.
 */
public class LineData {
	/**
	 * This is 0 when the w attribute is absent.
	 */
	public int width;
	public Fill fill;
}
