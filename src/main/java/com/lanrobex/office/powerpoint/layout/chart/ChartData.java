package com.lanrobex.office.powerpoint.layout.chart;

import com.lanrobex.office.powerpoint.layout.chart.series.ValueSeries;

import java.util.List;

/**
 * The data of a chart: the names and values of its series, in order.
 */
public class ChartData {
	private final String[] seriesNames;
	private final List<ValueSeries.Builder> series;

	public ChartData(String[] seriesNames, List<ValueSeries.Builder> series) {
		// The array and list are kept as given, not copied.
		this.seriesNames = seriesNames;
		this.series = series;
	}

	public String[] getSeriesNames() {
		return seriesNames;
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside the list.
	 */
	public ValueSeries.Builder getSeries(int index) {
		return series.get(index);
	}
}
