package com.lanrobex.office.powerpoint.model2;

/**
 * A font; property 1701 holds its typeface name.
 */
public class FontRecord extends PropertySet {
	/**
	 * Adds no state. The typeface name is read by id through PropertySet.
	 */
	private static final long serialVersionUID = 1L;
}
