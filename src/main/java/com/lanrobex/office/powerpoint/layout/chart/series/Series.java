package com.lanrobex.office.powerpoint.layout.chart.series;

/**
 * A chart series on an axis.
 */
public abstract class Series {
	private final int axisId;

	/**
	 * The axis id is stored as given, without any check.
	 */
	protected Series(int axisId) {
		this.axisId = axisId;
	}

	public int getAxisId() {
		return axisId;
	}
}
