package com.lanrobex.office.powerpoint.layout.chart.series;

import com.lanrobex.office.powerpoint.layout.chart.ChartData;
import com.lanrobex.office.powerpoint.property.TextFormat;

/**
 * A bar series: its place in the chart data and its text style.
 */
public class BarSeries extends Series {
	private final int index;
	private final TextFormat textStyle;

	public BarSeries(int axisId, int index, TextFormat textStyle) {
		super(axisId);
		this.index = index;
		this.textStyle = textStyle;
	}

	/**
	 * The index picks this series out of the chart data; an index past its list throws.
	 */
	public ValueSeries.Builder getSeriesData(ChartData data) {
		return data.getSeries(index);
	}

	public TextFormat getTextStyle() {
		return textStyle;
	}
}
