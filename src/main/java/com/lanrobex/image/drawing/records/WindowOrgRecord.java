/*
 * Keeps a window origin from a WMF record; once played, CanvasRenderer shifts drawing so that this
 * point lands on the bitmap's top left corner.
 */
package com.lanrobex.image.drawing.records;

import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.Renderer;

/**
 * Sets the window origin: META_SETWINDOWORG.
 */
public class WindowOrgRecord implements MetafileRecord {

	private final int x, y;

	public WindowOrgRecord(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void play(Renderer renderer) {
		renderer.setWindowOrg(x, y);
	}

	@Override
	public String toString() {
		return "WindowOrg " + x + "," + y;
	}
}
