package com.lanrobex.office.powerpoint.context;

/**
 * Converts the entities of a .pptx or .ppsx package.
 */
public class PptxExtractContext extends ExtractContext {
	public PptxExtractContext() {
	}
}
