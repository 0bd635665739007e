/*
 * Like LineSeries, it only hands its axis id to the Series constructor.
 */
package com.lanrobex.office.powerpoint.layout.chart.series;

public class PieSeries extends Series {
	public PieSeries(int axisId) {
		super(axisId);
	}
}
