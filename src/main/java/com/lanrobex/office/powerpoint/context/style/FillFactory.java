/*
 * Builds an OutlineProperty that keeps the line's width. Its fill comes from FillBuilder when the
 * line has one, and is null otherwise.
 */
package com.lanrobex.office.powerpoint.context.style;

import com.lanrobex.office.powerpoint.format.pptx.model.LineData;
import com.lanrobex.office.powerpoint.model2.OutlineProperty;

/**
 * Builds the line of a table border.
 */
public class FillFactory {
	public static OutlineProperty create(LineData line) {
		return new OutlineProperty(line.width, line.fill != null ? new FillBuilder().build(line.fill) : null);
	}
}
