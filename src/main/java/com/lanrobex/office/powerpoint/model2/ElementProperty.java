package com.lanrobex.office.powerpoint.model2;

/**
 * The properties of a text element, by id.
 */
public class ElementProperty extends PropertySet {
	/**
	 * Adds no state. Values are read and written by id through PropertySet.
	 */
	private static final long serialVersionUID = 1L;
}
