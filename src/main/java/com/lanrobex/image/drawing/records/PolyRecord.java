package com.lanrobex.image.drawing.records;

import android.graphics.Point;

import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.Renderer;

/**
 * A polygon (EMR_POLYGON, EMR_POLYGON16, META_POLYGON) or a polyline (EMR_POLYLINE, EMR_POLYLINE16, META_POLYLINE).
 */
public class PolyRecord implements MetafileRecord {

	/**
	 * May be empty, and drawPoly then draws nothing.
	 */
	private final Point[] points;
	/**
	 * true closes the path and fills it with the brush; both kinds are outlined with the pen.
	 */
	private final boolean closed;

	/**
	 * @param closed true for a polygon, false for a polyline.
	 */
	public PolyRecord(Point[] points, boolean closed) {
		this.points = points;
		this.closed = closed;
	}

	@Override
	public void play(Renderer renderer) {
		renderer.drawPoly(points, closed);
	}

	@Override
	public String toString() {
		return (closed ? "Polygon " : "Polyline ") + points.length;
	}
}
