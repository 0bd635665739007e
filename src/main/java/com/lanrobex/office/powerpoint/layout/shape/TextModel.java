package com.lanrobex.office.powerpoint.layout.shape;

import com.lanrobex.office.powerpoint.model2.ElementProperty;
import com.lanrobex.office.powerpoint.model2.properties.ElementPropertiesType;

/**
 * Text with runs of paragraph and span properties. Positions are character indices.
 */
public interface TextModel {
	/**
	 * The start of the run at the position.
	 */
	int getRunStart(int index, ElementPropertiesType type);

	/**
	 * The length of the run from the position to its end.
	 */
	int getRunLength(int index, ElementPropertiesType type);

	/**
	 * The inclusive end of the run at start, at most end.
	 */
	int getRunEndInRange(int start, int end, ElementPropertiesType type);

	/**
	 * Returns the properties in effect at the position for the given kind of run.
	 */
	ElementProperty getProperties(int index, ElementPropertiesType type);

	CharSequence getTextRange(int start, int end);

	/**
	 * Positions given to the other methods range over 0 through this length.
	 */
	int getTextLength();
}
