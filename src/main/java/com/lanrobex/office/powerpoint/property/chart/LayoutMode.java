package com.lanrobex.office.powerpoint.property.chart;

/**
 * How a manual layout value is read: as an edge position or as a size.
 */
public enum LayoutMode {
	/**
	 * Factor is the mode the default manual layout gives every axis.
	 */
	Edge, Factor
}
