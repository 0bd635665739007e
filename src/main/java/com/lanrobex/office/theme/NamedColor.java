package com.lanrobex.office.theme;

import app.validation.Nullable;

/**
 * Color which can be get by name, or has a name.
 *
 */
public interface NamedColor {
	@Nullable
	public String getName();
}
