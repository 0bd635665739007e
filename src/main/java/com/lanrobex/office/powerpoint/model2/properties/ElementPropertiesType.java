/*
 * Three property kinds that TextModel uses to choose a run type.
 */
package com.lanrobex.office.powerpoint.model2.properties;

public enum ElementPropertiesType {
	ParagraphProperties, SpanProperties, ShapeProperties
}
