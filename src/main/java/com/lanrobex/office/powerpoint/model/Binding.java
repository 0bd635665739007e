/*
 * Holds a name, an optional title and a Theme target, with plain accessors that do no checks.
 */
package com.lanrobex.office.powerpoint.model;

import org.checkerframework.checker.nullness.qual.Nullable;

public class Binding {
	private String name;
	private @Nullable String title;
	/**
	 * The constructor does not set this, so it stays null until setTarget is called.
	 */
	private Theme target;
	
	public Binding(String inName, String inTitle) {
		name = inName;
		title = inTitle;
	}

	public String getName() {
		return name;
	}

	public void setName(String inName) {
		name = inName;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String inTitle) {
		title = inTitle;
	}

	public Theme getTarget() {
		return target;
	}

	public void setTarget(Theme inTarget) {
		target = inTarget;
	}
}
