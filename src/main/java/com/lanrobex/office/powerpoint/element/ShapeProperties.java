package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.model2.PropertySet;

/**
 * A table style, ids 2401 to 2417.
 */
public class ShapeProperties extends PropertySet {
	/**
	 * Fixed at 1 so serialized instances stay readable across compatible builds.
	 */
	private static final long serialVersionUID = 1L;
}
