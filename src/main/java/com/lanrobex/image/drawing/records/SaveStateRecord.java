/*
 * Carries no data; playing it makes the renderer push a copy of its pen, brush and window for a
 * later restore.
 */
package com.lanrobex.image.drawing.records;

import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.Renderer;

/**
 * Saves the drawing state: EMR_SAVEDC, META_SAVEDC.
 */
public class SaveStateRecord implements MetafileRecord {

	@Override
	public void play(Renderer renderer) {
		renderer.saveState();
	}

	@Override
	public String toString() {
		return "SaveDC";
	}
}
