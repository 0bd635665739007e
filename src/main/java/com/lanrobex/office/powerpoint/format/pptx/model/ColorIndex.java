package com.lanrobex.office.powerpoint.format.pptx.model;

/**
 * A reference to a theme style (fillRef, lnRef) with its colour.
 */
public class ColorIndex {
	/**
	 * The idx attribute.
	 */
	public long index;
	/**
	 * The colour: a scheme colour name (schemeClr val, e.g. "accent1") or six hex digits (srgbClr
	 * val); null when none is given.
	 */
	public String color;
}
