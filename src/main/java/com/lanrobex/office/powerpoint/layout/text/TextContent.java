package com.lanrobex.office.powerpoint.layout.text;

/**
 * The characters of a text.
 */
public interface TextContent {
	/**
	 * Range ends passed to getRange go from 0 through this length.
	 */
	int getLength();

	/**
	 * The characters from start to end, end excluded.
	 */
	CharSequence getRange(int start, int end);
}
