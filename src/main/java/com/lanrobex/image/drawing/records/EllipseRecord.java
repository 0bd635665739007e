/*
 * Holds the box read from an ellipse record; CanvasRenderer fills the oval inscribed in it with
 * the brush, then outlines it with the pen.
 */
package com.lanrobex.image.drawing.records;

import android.graphics.Rect;

import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.Renderer;

/**
 * Fills and outlines an ellipse: EMR_ELLIPSE, META_ELLIPSE.
 */
public class EllipseRecord implements MetafileRecord {

	private final Rect box;

	public EllipseRecord(Rect box) {
		this.box = box;
	}

	@Override
	public void play(Renderer renderer) {
		renderer.drawEllipse(box);
	}

	@Override
	public String toString() {
		return "Ellipse " + box;
	}
}
