/*
 * Describes a 3D chart shape: its size, its solid shape kind, and up to three axis ids that pick
 * the bar, line or pie series plotted against it. Instances are made through the nested Builder,
 * which collects properties and then copies them onto the object returned by the parent builder's
 * create. Getters fall back to defaults when a property was never set.
 */
package com.lanrobex.office.powerpoint.view.chart;

import app.validation.Nullable;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.layout.chart.series.BarSeries;
import com.lanrobex.office.powerpoint.layout.chart.series.LineSeries;
import com.lanrobex.office.powerpoint.layout.chart.series.PieSeries;
import com.lanrobex.office.powerpoint.layout.shape.ChartPart;
import com.lanrobex.office.powerpoint.model2.IntProperty;
import com.lanrobex.office.powerpoint.model2.ObjectProperty;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import java.util.List;

public class Chart3DShape extends ChartElement
{
	public static enum ShapeType
	{
		Cone, ConeToMax, Box, Cylinder, Pyramid, PyramidToMaximum
	}

	private IntProperty width;
	private IntProperty height;
	private ObjectProperty<ShapeType> shape;
	private IntProperty firstAxisId;
	private IntProperty secondAxisId;
	private IntProperty thirdAxisId;

	public Chart3DShape(PPTContext context, ChartRecord chartRecord, String name)
	{
		super(context, chartRecord, name);
	}

	/**
	 * Falls back to 150 when no width property was set; height does the same.
	 */
	public int getWidth()
	{
		return width != null ? width.getValue() : 150;
	}

	public int getHeight()
	{
		return height != null ? height.getValue() : 150;
	}

	/**
	 * Without a shape property the kind reads as Box.
	 */
	public ShapeType getShape()
	{
		return shape == null ? ShapeType.Box : shape.getValue();
	}

	/**
	 * Scans every bar series and keeps the last one whose axis id equals the first, second or
	 * (when set) third id, so with two matches the later one wins. Returns null when the list is
	 * null or nothing matches. The first and second ids must be set before calling, as they are
	 * read without a null check.
	 */
	@Nullable
	public BarSeries findBarSeries()
	{
		List<BarSeries> barSeriesList = getBarSeriesList();
		BarSeries barSerie = null;
		if (barSeriesList != null)
		{
			for (BarSeries s : barSeriesList)
			{
				if (firstAxisId.getValue() == s.getAxisId() || secondAxisId.getValue() == s.getAxisId()
						|| (thirdAxisId != null && thirdAxisId.getValue() == s.getAxisId()))
				{
					barSerie = s;
				}
			}
		}
		return barSerie;
	}

	/**
	 * Same matching rule as findBarSeries, applied to the line series list.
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
				if (firstAxisId.getValue() == ls.getAxisId() || secondAxisId.getValue() == ls.getAxisId()
						|| (thirdAxisId != null && thirdAxisId.getValue() == ls.getAxisId()))
				{
					lineSeries = ls;
				}
			}
		}
		return lineSeries;
	}

	/**
	 * Same rule again for pie series: the third id is optional, the other two are required.
	 */
	@Nullable
	public PieSeries findPieSeries()
	{
		List<PieSeries> pieSeriesList = getPieSeriesList();
		PieSeries pieSeries = null;
		if (pieSeriesList != null)
		{
			for (PieSeries ps : pieSeriesList)
			{
				if (firstAxisId.getValue() == ps.getAxisId() || secondAxisId.getValue() == ps.getAxisId()
						|| (thirdAxisId != null && thirdAxisId.getValue() == ps.getAxisId()))
				{
					pieSeries = ps;
				}
			}
		}
		return pieSeries;
	}

	/**
	 * Returns the property objects themselves, not their values, so callers see null for ids never
	 * set.
	 */
	public IntProperty getFirstAxisId()
	{
		return firstAxisId;
	}

	public IntProperty getSecondAxisId()
	{
		return secondAxisId;
	}

	public IntProperty getThirdAxisId()
	{
		return thirdAxisId;
	}

	/**
	 * Each setter stores the property and returns this for chaining; nothing is checked until
	 * build.
	 */
	public static class Builder extends ChartElement.Builder
	{
		private IntProperty width;
		private IntProperty height;
		private ObjectProperty<ShapeType> shape;
		private IntProperty firstAxisId;
		private IntProperty secondAxisId;
		private IntProperty thirdAxisId;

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

		public Builder setShape(ObjectProperty<ShapeType> shape)
		{
			this.shape = shape;
			return this;
		}

		public Builder setFirstAxisId(IntProperty firstAxisId)
		{
			this.firstAxisId = firstAxisId;
			return this;
		}

		public Builder setSecondAxisId(IntProperty secondAxisId)
		{
			this.secondAxisId = secondAxisId;
			return this;
		}

		public Builder setThirdAxisId(IntProperty thirdAxisId)
		{
			this.thirdAxisId = thirdAxisId;
			return this;
		}

		/**
		 * Routes the generic creation entry point to build, so callers get a fully populated
		 * shape.
		 */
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
		 * Calls super.create rather than create, since create here leads back to build. The cast
		 * needs the parent to return a Chart3DShape, such as the one instantiate makes through
		 * createPart; the fields are assigned only after that object exists.
		 */
		public Chart3DShape build(PPTContext context)
		{
			Chart3DShape chart3dshape = (Chart3DShape) super.create(context);
			chart3dshape.width = width;
			chart3dshape.height = height;
			chart3dshape.shape = shape;
			chart3dshape.firstAxisId = firstAxisId;
			chart3dshape.secondAxisId = secondAxisId;
			chart3dshape.thirdAxisId = thirdAxisId;
			return chart3dshape;
		}

		/**
		 * A subclass builder can override this to supply a subtype; build's cast still holds for
		 * any Chart3DShape subtype.
		 */
		protected Chart3DShape instantiate(PPTContext context, ChartRecord chartRecord, String name)
		{
			return new Chart3DShape(context, chartRecord, name);
		}
	}
}
