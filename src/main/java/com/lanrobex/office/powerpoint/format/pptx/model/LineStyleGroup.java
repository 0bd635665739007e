package com.lanrobex.office.powerpoint.format.pptx.model;

/**
 * The style of a table region: its text and its cells.
 */
public class LineStyleGroup {
	/**
	 * Null when the region has no a:tcTxStyle.
	 */
	public TextStyle textStyle;
	public CellStyle cellStyle;

	/**
	 * a:tcTxStyle.
	 */
	public static class TextStyle {
		/**
		 * "on", "off" or "def".
		 */
		public String bold;
		/**
		 * Holds the raw i attribute, null when absent.
		 */
		public String italic;
		/**
		 * The typeface of a:font.
		 */
		public String font;
		/**
		 * The idx of a:fontRef ("major", "minor" or "none").
		 */
		public String fontRef;
		/**
		 * The text colour, as in {@link ColorIndex#color}.
		 */
		public String color;
	}

	/**
	 * a:tcStyle.
	 */
	public static class CellStyle {
		/**
		 * Null when a:tcStyle has no a:tcBdr.
		 */
		public Borders borders;
		public Fill fill;
		public ColorIndex fillRef;
	}

	/**
	 * a:tcBdr.
	 */
	public static class Borders {
		public FillData left;
		public FillData right;
		public FillData top;
		public FillData bottom;
		public FillData insideHorizontal;
		public FillData insideVertical;
		public FillData topLeftToBottomRight;
		public FillData topRightToBottomLeft;
	}
}
