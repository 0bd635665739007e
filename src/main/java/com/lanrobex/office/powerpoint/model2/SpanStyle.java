package com.lanrobex.office.powerpoint.model2;

/**
 * The properties of a text span.
 */
public class SpanStyle extends ElementProperty {
	/**
	 * Adds no state. Values are read and written by id through PropertySet.
	 */
	private static final long serialVersionUID = 1L;
}
