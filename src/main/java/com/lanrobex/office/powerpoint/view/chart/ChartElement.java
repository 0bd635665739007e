/*
 * Extends ChartPart with bar, line and pie series lists, a legend, chart data and a plot layout,
 * each of which may stay null. Builder collects these through setters that return the builder for
 * chaining; create runs ChartPart.Builder.build, casts its result to ChartElement and then copies
 * every collected field into it. Builder's newShape hands off to createPart, so a builder subclass
 * changes the created type by overriding that one method.
 */
package com.lanrobex.office.powerpoint.view.chart;

import app.validation.Nullable;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.layout.chart.ChartData;
import com.lanrobex.office.powerpoint.layout.chart.model.Legend;
import com.lanrobex.office.powerpoint.layout.chart.series.BarSeries;
import com.lanrobex.office.powerpoint.layout.chart.series.LineSeries;
import com.lanrobex.office.powerpoint.layout.chart.series.PieSeries;
import com.lanrobex.office.powerpoint.layout.shape.ChartPart;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import java.util.List;

/**
 * A chart part with its series, legend, data and plot layout, any of which may be null; its name
 * is the chart's title.
 */
public class ChartElement extends ChartPart
{
	/**
	 * Written only by Builder.create; a value whose setter was never called stays null.
	 */
	private List<BarSeries> barSeriesList;
	private List<LineSeries> lineSeriesList;
	private List<PieSeries> pieSeriesList;
	private Legend legend;
	private ChartData chartData;
	private LayoutProperty plotLayout;

	public ChartElement(PPTContext context, ChartRecord chartRecord, String name)
	{
		super(context, chartRecord, name);
	}

	@Nullable
	public String getTitle()
	{
		// The title is the inherited name field; there is no separate title value.
		return name;
	}

	@Nullable
	public List<BarSeries> getBarSeriesList()
	{
		return barSeriesList;
	}

	@Nullable
	public List<LineSeries> getLineSeriesList()
	{
		return lineSeriesList;
	}

	@Nullable
	public List<PieSeries> getPieSeriesList()
	{
		return pieSeriesList;
	}

	@Nullable
	public Legend getLegend()
	{
		return legend;
	}

	@Nullable
	public ChartData getChartData()
	{
		return chartData;
	}

	/**
	 * The manual layout of the plot area, or null for the automatic one.
	 */
	@Nullable
	public LayoutProperty getPlotLayout()
	{
		return plotLayout;
	}

	public static class Builder extends ChartPart.Builder
	{
		/**
		 * The builder keeps references, not copies, so a list changed after create changes in the
		 * built element too.
		 */
		private List<BarSeries> barSeriesList;
		private List<LineSeries> lineSeriesList;
		private List<PieSeries> pieSeriesList;
		private Legend legend;
		private ChartData chartData;
		private LayoutProperty plotLayout;

		public Builder(ChartRecord chartRecord, String name)
		{
			super(chartRecord, name);
		}

		public Builder setBarSeriesList(List<BarSeries> barSeriesList)
		{
			this.barSeriesList = barSeriesList;
			return this;
		}

		public Builder setLineSeriesList(List<LineSeries> lineSeriesList)
		{
			this.lineSeriesList = lineSeriesList;
			return this;
		}

		public Builder setPieSeriesList(List<PieSeries> pieSeriesList)
		{
			this.pieSeriesList = pieSeriesList;
			return this;
		}

		public Builder setLegend(Legend legend)
		{
			this.legend = legend;
			return this;
		}

		public Builder setChartData(ChartData chartData)
		{
			this.chartData = chartData;
			return this;
		}

		public Builder setPlotLayout(LayoutProperty plotLayout)
		{
			this.plotLayout = plotLayout;
			return this;
		}

		/**
		 * Calls super.build, never build: subclasses override build to call back here.
		 */
		public ChartElement create(PPTContext context)
		{
			// Throws ClassCastException when super.build yields a ChartPart that is not a
			// ChartElement.
			ChartElement element = (ChartElement) super.build(context);
			// Fields are set after build returns, so anything run during build still reads them as
			// null.
			element.barSeriesList = barSeriesList;
			element.lineSeriesList = lineSeriesList;
			element.pieSeriesList = pieSeriesList;
			element.legend = legend;
			element.chartData = chartData;
			element.plotLayout = plotLayout;
			return element;
		}

		@Override
		protected ChartPart newShape(PPTContext context, ChartRecord chartRecord, String name)
		{
			return createPart(context, chartRecord, name);
		}

		/**
		 * Reached through newShape; a builder subclass overrides it to create its own ChartElement
		 * subclass.
		 */
		protected ChartPart createPart(PPTContext context, ChartRecord chartRecord, String name)
		{
			return new ChartElement(context, chartRecord, name);
		}
	}
}
