package com.lanrobex.office.powerpoint.extractor;

/**
 * The document properties, as both extractors read them; a missing property stays null.
 */
public class PropertiesRecord {
	/**
	 * Public fields that the extractor fills and the converter copies directly.
	 */
	public String title;
	public String author;
	public String subject;
	public String keywords;
	public String comments;
	public String category;
	public String company;
}
