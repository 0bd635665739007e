/*
 * Models a chart axis with a size, a pair of axis ids, and references to a crossing axis and a
 * related axis, built through the nested Builder. The two ids link the axis to the bar or line
 * series whose own axis id matches either of them. Size getters fall back to defaults, while the
 * id getters throw when an id was never set.
 */
package com.lanrobex.office.powerpoint.view.chart;

import app.validation.Nullable;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.layout.chart.series.BarSeries;
import com.lanrobex.office.powerpoint.layout.chart.series.LineSeries;
import com.lanrobex.office.powerpoint.layout.shape.ChartPart;
import com.lanrobex.office.powerpoint.model2.IntProperty;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import java.util.List;

public class ChartAxis extends ChartElement
{
	private IntProperty width;
	private IntProperty height;

	private IntProperty firstAxisId;
	private IntProperty secondAxisId;

	private ChartAxis crossAxis;
	private ChartAxis relatedAxis;

	public ChartAxis(PPTContext context, ChartRecord chartRecord, String name)
	{
		super(context, chartRecord, name);
	}

	/**
	 * Width defaults to 150, but height defaults to 0 when unset.
	 */
	public int getWidth()
	{
		if (width == null)
		{
			return 150;
		}
		return width.getValue();
	}

	public int getHeight()
	{
		if (height == null)
		{
			return 0;
		}
		return height.getValue();
	}

	/**
	 * Unlike the size getters there is no default: a missing id throws, and the find methods pass
	 * that on for any non-empty series list.
	 */
	public int getFirstAxisId()
	{
		if (firstAxisId == null)
		{
			throw new RuntimeException("Axis id can't be empty");
		}
		return firstAxisId.getValue();
	}

	public int getSecondAxisId()
	{
		if (secondAxisId == null)
		{
			throw new RuntimeException("Axis id can't be empty");
		}
		return secondAxisId.getValue();
	}

	/**
	 * Returns the last bar series whose axis id equals either id, or null when none match. For
	 * example, ids 1 and 2 over series with ids 2, 5, 1 yield the third series.
	 */
	@Nullable
	public BarSeries findBarSeries()
	{
		List<BarSeries> barSeriesList = getBarSeriesList();
		BarSeries barSerie = null;
		// On a null list the loop is skipped and null is returned.
		if (barSeriesList != null)
		{
			for (BarSeries s : barSeriesList)
			{
				if (getFirstAxisId() == s.getAxisId() || getSecondAxisId() == s.getAxisId())
				{
					barSerie = s;
				}
			}
		}
		return barSerie;
	}

	/**
	 * Same last-match rule over the line series.
	 */
	@Nullable
	public LineSeries findLineSeries()
	{
		List<LineSeries> lineSeriesList = getLineSeriesList();
		LineSeries lineSeries = null;
		if (lineSeriesList != null)
		{
			for (LineSeries ls : lineSeriesList)
			{
				if (getFirstAxisId() == ls.getAxisId() || getSecondAxisId() == ls.getAxisId())
				{
					lineSeries = ls;
				}
			}
		}
		return lineSeries;
	}

	/**
	 * Both links are plain references set by the builder and may be null.
	 */
	public ChartAxis getCrossAxis()
	{
		return crossAxis;
	}

	public ChartAxis getRelatedAxis()
	{
		return relatedAxis;
	}

	public static class Builder extends ChartElement.Builder
	{
		private IntProperty width;
		private IntProperty height;

		private IntProperty firstAxisId;
		private IntProperty secondAxisId;

		private ChartAxis crossAxis;
		private ChartAxis relatedAxis;

		public Builder(ChartRecord chartRecord, String name)
		{
			super(chartRecord, name);
		}

		public Builder setWidth(IntProperty width)
		{
			this.width = width;
			return this;
		}

		public Builder setHeight(IntProperty height)
		{
			this.height = height;
			return this;
		}

		/**
		 * Both ids are set in one call; passing null for either makes the matching getter throw
		 * later.
		 */
		public Builder setAxisIds(IntProperty firstAxisId, IntProperty secondAxisId)
		{
			this.firstAxisId = firstAxisId;
			this.secondAxisId = secondAxisId;
			return this;
		}

		public Builder setCrossAxis(ChartAxis crossAxis)
		{
			this.crossAxis = crossAxis;
			return this;
		}

		public Builder setRelatedAxis(ChartAxis relatedAxis)
		{
			this.relatedAxis = relatedAxis;
			return this;
		}

		@Override
		public ChartElement create(PPTContext context)
		{
			return build(context);
		}

		@Override
		protected ChartPart createPart(PPTContext context, ChartRecord chartRecord, String name)
		{
			return instantiate(context, chartRecord, name);
		}

		/**
		 * Calls super.create rather than create to avoid looping back here, then copies every
		 * collected field onto the new axis. The cast depends on createPart supplying a ChartAxis
		 * via instantiate.
		 */
		public ChartAxis build(PPTContext context)
		{
			ChartAxis chartAxis = (ChartAxis) super.create(context);
			chartAxis.width = width;
			chartAxis.height = height;
			chartAxis.firstAxisId = firstAxisId;
			chartAxis.secondAxisId = secondAxisId;
			chartAxis.crossAxis = crossAxis;
			chartAxis.relatedAxis = relatedAxis;
			return chartAxis;
		}

		protected ChartAxis instantiate(PPTContext context, ChartRecord chartRecord, String name)
		{
			return new ChartAxis(context, chartRecord, name);
		}
	}
}
