/*
 * Identifies a chart data source by an integer index that is set once at construction and read
 * back.
 */
package com.lanrobex.office.powerpoint.layout.chart.model;

import com.lanrobex.office.powerpoint.layout.chart.DataSource;

/**
 * A data source by index.
 */
public class DataSourceRef implements DataSource {
	private final int index;

	public DataSourceRef(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
