package com.lanrobex.office.powerpoint.format.pptx.model;

/**
 * A cell border: its own line or a reference to a theme line style; one of the two is set.
 */
public class FillData {
	/**
	 * Set from a:ln; a:lnRef sets reference.
	 */
	public LineData value;
	public ColorIndex reference;
}
