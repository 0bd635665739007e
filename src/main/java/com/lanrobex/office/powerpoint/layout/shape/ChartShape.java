/*
 * Chart frame shape that holds a workbook reference, a data source, a cache, a legend, a plot
 * area, axis settings, a style sheet, a caption, a default color, a frame and four lists of chart
 * parts. Only Builder.buildChart assigns these fields. It first builds the base frame through the
 * parent builder, then copies each builder field onto the result. The getters return the values as
 * stored, so a field never set on the builder reads as null. Two getters differ:
 * getDataSourceOrDefault falls back to data source reference 2, and getExcelWorkbook throws when
 * no workbook was set.
 */
package com.lanrobex.office.powerpoint.layout.shape;

import app.validation.Nullable;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extractor.EntityId;
import com.lanrobex.office.powerpoint.layout.ShapeCache;
import com.lanrobex.office.powerpoint.layout.chart.DataSource;
import com.lanrobex.office.powerpoint.layout.chart.series.BarSeries;
import com.lanrobex.office.powerpoint.layout.chart.model.ChartFrame;
import com.lanrobex.office.powerpoint.layout.chart.model.ChartLine;
import com.lanrobex.office.powerpoint.layout.chart.model.DataSourceRef;
import com.lanrobex.office.powerpoint.layout.chart.model.Legend;
import com.lanrobex.office.powerpoint.layout.chart.series.LineSeries;
import com.lanrobex.office.powerpoint.layout.chart.series.PieSeries;
import com.lanrobex.office.powerpoint.layout.chart.model.PlotArea;
import com.lanrobex.office.powerpoint.model.AxisSettings;
import com.lanrobex.office.powerpoint.model2.IntProperty;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import java.util.List;

/**
 * Chart shape holding the chart's data, parts and style; instances are made by a {@link Builder}.
 */
public class ChartShape extends GraphicFrame {
	/**
	 * Must be set on the builder before anyone reads it; getExcelWorkbook throws while this is
	 * null.
	 */
	private EntityId excelWorkbook;
	private IntProperty dataSource;
	private ShapeCache cache;
	private Legend legend;
	private PlotArea plotArea;
	private AxisSettings axisSettings;
	private PropertyRegistry styleSheet;
	private LayoutProperty caption;
	private LayoutProperty defaultColor;
	private ChartFrame frame;

	/**
	 * All four lists are stored by reference from the builder, not copied, so changes made to a
	 * list passed to the builder also show here.
	 */
	private List<BarSeries> series;
	private List<LineSeries> markers;

	private List<ChartLine> lines;

	private List<PieSeries> labels;

	public ChartShape(PPTContext context, ChartRecord chartRecord, String name) {
		super(context, chartRecord, name);
	}

	public List<BarSeries> getSeries() {
		return series;
	}

	public List<LineSeries> getMarkers() {
		return markers;
	}

	public List<ChartLine> getLines() {
		return lines;
	}

	public List<PieSeries> getLabels() {
		return labels;
	}

	public AxisSettings getAxisSettings() {
		return axisSettings;
	}

	public PropertyRegistry getStyleSheet() {
		return styleSheet;
	}


	/**
	 * Null when the builder was never given a caption.
	 */
	public
	@Nullable
	LayoutProperty getCaption() {
		return caption;
	}

	public LayoutProperty getDefaultColor() {
		return defaultColor;
	}

	public PlotArea getPlotArea() {
		return plotArea;
	}

	public IntProperty getDataSource() {
		return dataSource;
	}

	/**
	 * A new reference is made on every call. For example, a data source with value 5 gives
	 * DataSourceRef(5), and no data source gives DataSourceRef(2).
	 */
	public DataSource getDataSourceOrDefault() {
		return dataSource != null ? new DataSourceRef(dataSource.getValue())
				: new DataSourceRef(2);
	}

	public ShapeCache getCache() {
		return cache;
	}

	public @Nullable
	Legend getLegend() {
		return legend;
	}

	/**
	 * Throws a RuntimeException instead of returning null, so any chart read through here must
	 * have had setExcelWorkbook called on its builder.
	 */
	public EntityId getExcelWorkbook() {
		if (excelWorkbook == null) {
			throw new RuntimeException("Referenced Excel can't be null");
		} else {
			return excelWorkbook;
		}
	}

	public @Nullable
	ChartFrame getFrame() {
		return frame;
	}

	/**
	 * Setters return this so calls can be chained; a field that is never set stays null and is
	 * copied to the chart as null.
	 */
	public static abstract class Builder<T extends ChartShape> extends GraphicFrame.Builder {

		private EntityId excelWorkbook;
		private IntProperty dataSource;
		private ShapeCache cache;
		private Legend legend;
		private List<BarSeries> series;
		private List<LineSeries> markers;
		private List<ChartLine> lines;
		private List<PieSeries> labels;
		private AxisSettings axisSettings;
		private PropertyRegistry styleSheet;
		private LayoutProperty caption;
		private LayoutProperty defaultColor;
		private PlotArea plotArea;
		private ChartFrame frame;

		public Builder(ChartRecord chartRecord, String name) {
			super(chartRecord, name);
		}

		/**
		 * Sends the generic frame build through buildChart, so code that builds through a
		 * GraphicFrame.Builder still gets a fully filled chart.
		 */
		@Override
		public GraphicFrame buildFrame(PPTContext context) {
			return buildChart(context);
		}

		public Builder<T> setExcelWorkbook(EntityId xlDataRef) {
			this.excelWorkbook = xlDataRef;
			return this;
		}

		public Builder<T> setDataSource(IntProperty dataSource) {
			this.dataSource = dataSource;
			return this;
		}

		public Builder<T> setCache(ShapeCache cache) {
			this.cache = cache;
			return this;
		}

		public Builder<T> setLegend(Legend legend) {
			this.legend = legend;
			return this;
		}

		public Builder<T> setSeries(List<BarSeries> series) {
			this.series = series;
			return this;
		}

		public Builder<T> setMarkers(List<LineSeries> marker) {
			this.markers = marker;
			return this;
		}

		public Builder<T> setLines(List<ChartLine> lines) {
			this.lines = lines;
			return this;
		}

		public Builder<T> setLabels(List<PieSeries> labels) {
			this.labels = labels;
			return this;
		}

		public Builder<T> setAxisSettings(AxisSettings axisSettings) {
			this.axisSettings = axisSettings;
			return this;
		}

		public Builder<T> setStyleSheet(PropertyRegistry styleSheet) {
			this.styleSheet = styleSheet;
			return this;
		}

		public Builder<T> setCaption(LayoutProperty caption) {
			this.caption = caption;
			return this;
		}

		public Builder<T> setDefaultColor(LayoutProperty color) {
			this.defaultColor = color;
			return this;
		}

		public Builder<T> setPlotArea(PlotArea plotArea) {
			this.plotArea = plotArea;
			return this;
		}

		public Builder<T> setFrame(ChartFrame frame) {
			this.frame = frame;
			return this;
		}

		public T buildChart(PPTContext context) {
			// This calls super.buildFrame rather than buildFrame, because the override would lead
			// straight back into buildChart. The cast needs the parent builder to create a
			// ChartShape, or it throws ClassCastException.
			final ChartShape chartShape = (ChartShape) super.buildFrame(context);
			chartShape.excelWorkbook = excelWorkbook;
			chartShape.dataSource = dataSource;
			chartShape.cache = cache;
			chartShape.legend = legend;
			chartShape.series = series;
			chartShape.markers = markers;
			chartShape.lines = lines;
			chartShape.labels = labels;
			chartShape.axisSettings = axisSettings;
			chartShape.styleSheet = styleSheet;
			chartShape.caption = caption;
			chartShape.defaultColor = defaultColor;
			chartShape.plotArea = plotArea;
			chartShape.frame = frame;
			// Because of erasure, the cast to T is not checked here, so a wrong type argument only
			// fails where the caller uses the result.
			return (T) chartShape;
		}
	}
}
