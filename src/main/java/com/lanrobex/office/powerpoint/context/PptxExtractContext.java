package com.lanrobex.office.powerpoint.context;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.context.style.ShapeStyleReader;
import com.lanrobex.office.powerpoint.extractor.EntityId;
import com.lanrobex.office.powerpoint.extractor.EntityStore;

/**
 * Converts the entities of a .pptx or .ppsx package; it adds the table styles.
 */
public class PptxExtractContext extends ExtractContext {
	public PptxExtractContext() {
	}

	@Override
	protected void convertStyles(PPTContext context, EntityStore store) {
		// Reads the table-style part from the store; this runs only after the slides converted
		// without error.
		ShapeStyleReader reader = new ShapeStyleReader();
		reader.load(store, new EntityId(EntityId.TABLE_STYLES));
		context.setTableStyles(reader.getShapes());
	}
}
