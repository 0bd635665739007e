package com.lanrobex.office.powerpoint.model;

/**
 * A shape of a slide, by name.
 */
public class Shape {
	/**
	 * This is the only state. equals is not overridden, so compare by name.
	 */
	private final String name;

	public Shape(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
