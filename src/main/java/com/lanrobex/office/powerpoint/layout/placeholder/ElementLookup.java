/*
 * Finds a slide element by its integer id; the result may be null.
 */
package com.lanrobex.office.powerpoint.layout.placeholder;

import app.validation.CheckForNull;
import com.lanrobex.office.powerpoint.model.SlideElement;

public interface ElementLookup {
	@CheckForNull
	SlideElement findElement(int id);
}
