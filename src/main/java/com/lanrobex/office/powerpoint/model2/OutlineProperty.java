/*
 * Pairs a width with a fill that may be null; two outlines match when their widths are equal and
 * their fills match.
 */
package com.lanrobex.office.powerpoint.model2;

/**
 * A line style: its width in EMU and its fill.
 */
public class OutlineProperty implements ElementValue {
	private static final long serialVersionUID = 1L;

	private final int width;
	private final LayoutProperty fill;

	public OutlineProperty(int width, LayoutProperty fill) {
		this.width = width;
		this.fill = fill;
	}

	@Override
	public boolean matches(ElementValue other) {
		if (!(other instanceof OutlineProperty))
			return false;
		OutlineProperty o = (OutlineProperty) other;
		// A null fill matches only a null fill; otherwise the fill's own matches decides.
		return o.width == width && (fill == null ? o.fill == null : fill.matches(o.fill));
	}
}
