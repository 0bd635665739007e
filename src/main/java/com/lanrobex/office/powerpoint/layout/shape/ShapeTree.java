package com.lanrobex.office.powerpoint.layout.shape;

import java.util.List;
import java.util.ListIterator;

/**
 * The shapes of a slide, layout or master, in drawing order.
 */
public class ShapeTree {
	private final List<ChartPart> shapes;

	public ShapeTree(List<ChartPart> shapes) {
		// The caller's list is kept without a copy, so later changes to it show here.
		this.shapes = shapes;
	}

	public ListIterator<ChartPart> getShapes() {
		// The iterator works on the held list itself, so add, set and remove through it change the
		// tree.
		return shapes.listIterator();
	}
}
