package com.lanrobex.office.theme;

import b.a.h;

/**
 * Color which can be get by name, or has a name.
 *
 */
public interface NamedColor {
	@h
	public String getName();
}
