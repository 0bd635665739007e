package com.lanrobex.office.powerpoint.context;

/**
 * Converts the entities of a binary .ppt or .pps file; it has no table styles, so the shared
 * conversion does all.
 */
public class PptExtractContext extends ExtractContext {
	public PptExtractContext() {
	}
}
