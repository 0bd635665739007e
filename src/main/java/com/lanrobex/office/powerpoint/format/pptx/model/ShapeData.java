package com.lanrobex.office.powerpoint.format.pptx.model;

/**
 * A table style (a:tblStyle) and its regions; an absent part stays null.
 */
public class ShapeData {
	/**
	 * The styleId, a GUID in braces.
	 */
	public String id;
	/**
	 * The styleName.
	 */
	public String idx;
	/**
	 * Null when a:tblBg is absent.
	 */
	public Background background;
	/**
	 * One region per element (wholeTbl, band1H and so on); each stays null when its element is
	 * absent.
	 */
	public LineStyleGroup wholeTable;
	public LineStyleGroup band1Horizontal;
	public LineStyleGroup band2Horizontal;
	public LineStyleGroup band1Vertical;
	public LineStyleGroup band2Vertical;
	public LineStyleGroup lastColumn;
	public LineStyleGroup firstColumn;
	public LineStyleGroup lastRow;
	public LineStyleGroup southEastCell;
	public LineStyleGroup southWestCell;
	public LineStyleGroup firstRow;
	public LineStyleGroup northEastCell;
	public LineStyleGroup northWestCell;

	/**
	 * a:tblBg: a fill or a fillRef.
	 */
	public static class Background {
		public Fill fill;
		public ColorIndex fillRef;
	}
}
