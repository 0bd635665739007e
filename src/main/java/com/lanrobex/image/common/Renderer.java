package com.lanrobex.image.common;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.Map;

/**
 * Draws played records onto a bitmap and keeps the GDI state (objects, selection, window).
 * Coordinates are logical units.
 */
public interface Renderer {

	/**
	 * If true, the bounds come from the points the reader has read.
	 */
	void setAutoBounds(boolean autoBounds);

	/**
	 * In logical units; it becomes the initial window unless auto bounds replace it.
	 */
	void setBounds(Rect bounds);

	/**
	 * Must hold Metadata.HANDLES, which sizes the object table.
	 */
	void setProperties(Map<String, Object> properties);

	/**
	 * Must be set before anything is drawn.
	 */
	void setTargetBitmap(Bitmap bitmap);

	/**
	 * Stores a pen at index, or at the lowest free index when index is negative (WMF).
	 */
	void createPen(int index, int style, int width, int color);

	/**
	 * Stores a brush at index, or at the lowest free index when index is negative (WMF).
	 */
	void createBrush(int index, int style, int color);

	/**
	 * Selects a stored object, or an EMF stock object when the high bit is set.
	 */
	void selectObject(int index);

	void deleteObject(int index);

	void setWindowOrg(int x, int y);

	void setWindowExt(int width, int height);

	void drawRectangle(Rect box);

	void drawEllipse(Rect box);

	/**
	 * A closed polygon is filled and outlined, an open polyline only outlined.
	 */
	void drawPoly(Point[] points, boolean closed);

	/**
	 * Pushes the current pen, brush, window origin and extent.
	 */
	void saveState();

	/**
	 * @param saved negative: how many saved states back; positive: which saved state.
	 */
	void restoreState(int saved);
}
