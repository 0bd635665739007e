/*
 * Adds nothing to Series beyond passing the axis id to its constructor.
 */
package com.lanrobex.office.powerpoint.layout.chart.series;

public class LineSeries extends Series {
	public LineSeries(int axisId) {
		super(axisId);
	}
}
