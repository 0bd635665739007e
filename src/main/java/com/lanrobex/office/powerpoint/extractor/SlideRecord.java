package com.lanrobex.office.powerpoint.extractor;

import java.util.ArrayList;
import java.util.List;

/**
 * One slide, as both extractors read it: the texts of its title, subtitle, footer, header and
 * date placeholders (null when absent or empty) and the names of its other shapes and of its
 * connectors, in document order.
 */
public class SlideRecord {
	public String title;
	public String subtitle;
	public String footer;
	public String header;
	public String date;
	/**
	 * Final and created empty, so conversion can iterate them without a null check.
	 */
	public final List<String> shapes = new ArrayList<String>();
	public final List<String> connectors = new ArrayList<String>();
}
