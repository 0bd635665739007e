/*
 * Holds the box read from a rectangle record; CanvasRenderer fills it with the selected brush
 * first, so the pen's outline is drawn on top.
 */
package com.lanrobex.image.drawing.records;

import android.graphics.Rect;

import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.Renderer;

/**
 * Fills and outlines a rectangle: EMR_RECTANGLE, META_RECTANGLE.
 */
public class RectangleRecord implements MetafileRecord {

	private final Rect box;

	public RectangleRecord(Rect box) {
		this.box = box;
	}

	@Override
	public void play(Renderer renderer) {
		renderer.drawRectangle(box);
	}

	@Override
	public String toString() {
		return "Rectangle " + box;
	}
}
