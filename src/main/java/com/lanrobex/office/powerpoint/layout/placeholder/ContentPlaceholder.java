/*
 * Abstract base for content placeholders; its constructor only forwards the name, document context
 * and layout shape tree to AbstractPlaceholder.
 */
package com.lanrobex.office.powerpoint.layout.placeholder;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.layout.shape.ShapeTree;

/**
 * A placeholder that holds content.
 */
public abstract class ContentPlaceholder extends AbstractPlaceholder {
	protected ContentPlaceholder(String name, PPTContext context, ShapeTree layoutTree) {
		super(name, context, layoutTree);
	}
}
