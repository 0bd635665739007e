package com.lanrobex.office.powerpoint.layout.placeholder;

import com.lanrobex.office.powerpoint.model.SlideElement;

/**
 * Looks up slide elements by integer id.
 */
public interface ElementLookup {
	/**
	 * May return null when no element has the given id.
	 */
	@b.a.a_2
	SlideElement findElement(int id);
}
