package com.lanrobex.office.powerpoint.model;

/**
 * A connector of a slide, by name.
 */
public class Connector {
	/**
	 * This is the only state. equals is not overridden, so compare by name.
	 */
	private final String name;

	public Connector(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
