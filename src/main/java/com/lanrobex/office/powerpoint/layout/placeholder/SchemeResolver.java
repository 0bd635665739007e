package com.lanrobex.office.powerpoint.layout.placeholder;

import com.lanrobex.office.powerpoint.model2.LayoutProperty;
import com.lanrobex.office.powerpoint.model2.OutlineProperty;

/**
 * Resolves the style indices of a theme (fillRef and lnRef idx) to its fill and line styles.
 */
public interface SchemeResolver {
	/**
	 * The fill style at the index, or null.
	 */
	LayoutProperty getProperty(int index);

	/**
	 * The line style at the index, or null.
	 */
	OutlineProperty getOutline(int index);

	/**
	 * Delegates to getProperty, so overriding getProperty changes both.
	 */
	default LayoutProperty getLayoutProperty(int index) {
		return getProperty(index);
	}

	/**
	 * Delegates to getOutline, so overriding getOutline changes both.
	 */
	default OutlineProperty getOutlineProperty(int index) {
		return getOutline(index);
	}
}
