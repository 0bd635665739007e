package com.lanrobex.office.powerpoint.format.pptx.model;

/**
 * A fill: solidFill with its colour, or noFill when the colour is null.
 */
public class Fill {
	/**
	 * A scheme colour name or six hex digits, as in {@link ColorIndex#color}.
	 */
	public String color;
}
