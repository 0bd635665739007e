package com.lanrobex.office.powerpoint.context;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.element.ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.EntityStore;

import java.util.ArrayList;

/**
 * Converts the entities of a binary .ppt or .pps file; it has no table styles, so it hands on an
 * empty list of them and the shared conversion does the rest.
 */
public class PptExtractContext extends ExtractContext {
	public PptExtractContext() {
	}

	@Override
	protected void convertStyles(PPTContext context, EntityStore store) {
		// An empty list, not null, so readers of the context can iterate the table styles without
		// a null check.
		context.setTableStyles(new ArrayList<ShapeProperties>());
	}
}
