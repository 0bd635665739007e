package com.lanrobex.image.drawing.records;

import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.Renderer;

/**
 * Creates a brush: EMR_CREATEBRUSHINDIRECT, META_CREATEBRUSHINDIRECT.
 */
public class CreateBrushRecord implements MetafileRecord {

	/**
	 * Only the null brush style is told apart when drawn; color is kept as read, printed in hex
	 * without leading zeros.
	 */
	private final int index, style, color;

	/**
	 * @param index the object table index, or -1 for the lowest free one (WMF).
	 */
	public CreateBrushRecord(int index, int style, int color) {
		this.index = index;
		this.style = style;
		this.color = color;
	}

	@Override
	public void play(Renderer renderer) {
		renderer.createBrush(index, style, color);
	}

	@Override
	public String toString() {
		return "CreateBrush " + index + " style " + style + " #" + Integer.toHexString(color);
	}
}
