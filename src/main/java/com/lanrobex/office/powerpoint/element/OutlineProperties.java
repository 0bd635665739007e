package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.model2.PropertySet;

/**
 * The style of a table region, ids 2501 to 2513.
 */
public class OutlineProperties extends PropertySet {
	/**
	 * Fixed at 1 so serialized instances stay readable across compatible builds.
	 */
	private static final long serialVersionUID = 1L;
}
