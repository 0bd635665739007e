package com.lanrobex.image.emf;

import com.lanrobex.image.common.CanvasRenderer;
import com.lanrobex.image.common.RecordReader;
import com.lanrobex.metafile.RenderConfig;

/**
 * Renders EMF records, mapping the picture's bounds onto the bitmap.
 */
public class EmfRenderer extends CanvasRenderer {

	/**
	 * EmfReader makes no window records, so the window stays the picture's bounds.
	 */
	public EmfRenderer(RecordReader reader, RenderConfig options) {
		super(reader, options);
	}
}
