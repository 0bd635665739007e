package com.lanrobex.image.drawing.records;

import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.Renderer;

/**
 * Creates a pen: EMR_CREATEPEN, META_CREATEPENINDIRECT.
 */
public class CreatePenRecord implements MetafileRecord {

	/**
	 * width is in logical units and scales with the window; only the low four style bits count
	 * when drawn.
	 */
	private final int index, style, width, color;

	/**
	 * @param index the object table index, or -1 for the lowest free one (WMF).
	 */
	public CreatePenRecord(int index, int style, int width, int color) {
		this.index = index;
		this.style = style;
		this.width = width;
		this.color = color;
	}

	@Override
	public void play(Renderer renderer) {
		renderer.createPen(index, style, width, color);
	}

	@Override
	public String toString() {
		return "CreatePen " + index + " style " + style + " width " + width + " #" + Integer.toHexString(color);
	}
}
