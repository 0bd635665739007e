/*
 * Keeps a window extent from a WMF record; once played, CanvasRenderer scales drawing by bitmap
 * size over it, so at scale 1 a width of 200 on a 400-pixel bitmap doubles x.
 */
package com.lanrobex.image.drawing.records;

import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.Renderer;

/**
 * Sets the window extent: META_SETWINDOWEXT.
 */
public class WindowExtRecord implements MetafileRecord {

	private final int width, height;

	public WindowExtRecord(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public void play(Renderer renderer) {
		renderer.setWindowExt(width, height);
	}

	@Override
	public String toString() {
		return "WindowExt " + width + "x" + height;
	}
}
