/*
 * Groups three enums: caps, strike-through and underline styles for spans.
 */
package com.lanrobex.office.powerpoint.model2.types;

public class SpanTypes {
	public enum CapsType {
		None, Small, All
	}

	public enum StrikeThroughType {
		None, Single, Double
	}

	public enum UnderlineType {
		None, Single, Double, Heavy, Dotted, Dashed, Wavy
	}
}
