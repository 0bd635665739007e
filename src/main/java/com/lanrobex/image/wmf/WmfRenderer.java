package com.lanrobex.image.wmf;

import com.lanrobex.image.common.CanvasRenderer;
import com.lanrobex.image.common.RecordReader;
import com.lanrobex.metafile.RenderConfig;

/**
 * Renders WMF records; the window origin and extent records move the window mapped onto the
 * bitmap.
 */
public class WmfRenderer extends CanvasRenderer {

	/**
	 * Passes the reader and options unchanged to the canvas renderer.
	 */
	public WmfRenderer(RecordReader reader, RenderConfig options) {
		super(reader, options);
	}
}
