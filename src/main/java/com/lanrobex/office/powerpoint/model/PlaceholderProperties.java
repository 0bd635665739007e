package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.model.attributes.PlaceholderInfo;

/**
 * What makes a shape a placeholder: its type.
 */
public class PlaceholderProperties {
	/**
	 * Fixed at construction. equals is not overridden, so compare types directly.
	 */
	private final PlaceholderInfo.Type type;

	public PlaceholderProperties(PlaceholderInfo.Type type) {
		this.type = type;
	}

	public PlaceholderInfo.Type getType() {
		return type;
	}
}
