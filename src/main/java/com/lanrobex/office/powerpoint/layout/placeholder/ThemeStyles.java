package com.lanrobex.office.powerpoint.layout.placeholder;

import com.lanrobex.office.powerpoint.model2.LayoutProperty;
import com.lanrobex.office.powerpoint.model2.OutlineProperty;

import java.util.List;

/**
 * The style matrix of a theme: fill index 1 to 999 picks a fill style, 1001 and up a background
 * fill style, line index 1 and up a line style; 0 and indices past a list resolve to null.
 */
public class ThemeStyles implements SchemeResolver {
	private final List<LayoutProperty> fills;
	private final List<LayoutProperty> backgroundFills;
	private final List<OutlineProperty> lines;

	public ThemeStyles(List<LayoutProperty> fills, List<LayoutProperty> backgroundFills, List<OutlineProperty> lines) {
		this.fills = fills;
		this.backgroundFills = backgroundFills;
		this.lines = lines;
	}

	@Override
	public LayoutProperty getProperty(int index) {
		// Example: 3 gives fills[2] and 1001 gives backgroundFills[0]. 1000 gives fills[999], or
		// null with fewer fills, and 0 gives null.
		return index > 1000 ? get(backgroundFills, index - 1001) : get(fills, index - 1);
	}

	@Override
	public OutlineProperty getOutline(int index) {
		return get(lines, index - 1);
	}

	private static <T> T get(List<T> list, int i) {
		// Any index out of range gives null instead of an exception.
		return i >= 0 && i < list.size() ? list.get(i) : null;
	}
}
