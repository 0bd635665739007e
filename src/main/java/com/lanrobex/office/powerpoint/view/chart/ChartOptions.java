/*
 * Holds per-index display options for a chart: visibility, enabled state, angle, layout and
 * outline, each an optional property. A nested Builder gathers them and copies the references onto
 * a new instance.
 */
package com.lanrobex.office.powerpoint.view.chart;

import app.validation.Nullable;
import com.lanrobex.office.powerpoint.model2.BooleanProperty;
import com.lanrobex.office.powerpoint.model2.IntProperty;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;
import com.lanrobex.office.powerpoint.model2.OutlineProperty;

public class ChartOptions
{
	private int index;
	private BooleanProperty visible;
	private BooleanProperty enabled;
	private IntProperty angle;
	private LayoutProperty layout;
	private OutlineProperty outline;

	public ChartOptions(int index)
	{
		this.index = index;
	}

	public int getIndex()
	{
		return index;
	}

	/**
	 * Unset visible and enabled both read as true, and an unset angle reads as 0.
	 */
	public boolean isVisible()
	{
		return visible != null ? visible.getValue() : true;
	}

	public boolean isEnabled()
	{
		return enabled != null ? enabled.getValue() : true;
	}

	public int getAngle()
	{
		return angle != null ? angle.getValue() : 0;
	}

	/**
	 * Layout and outline have no default and return null when unset.
	 */
	@Nullable
	public LayoutProperty getLayout()
	{
		return layout;
	}

	@Nullable
	public OutlineProperty getOutline()
	{
		return outline;
	}

	public static class Builder
	{
		private int index;
		private BooleanProperty visible;
		private BooleanProperty enabled;
		private IntProperty angle;
		private LayoutProperty layout;
		private OutlineProperty outline;

		public Builder(int index)
		{
			this.index = index;
		}

		public Builder setVisible(BooleanProperty visible)
		{
			this.visible = visible;
			return this;
		}

		public Builder setEnabled(BooleanProperty enabled)
		{
			this.enabled = enabled;
			return this;
		}

		public Builder setAngle(IntProperty angle)
		{
			this.angle = angle;
			return this;
		}

		public Builder setLayout(LayoutProperty layout)
		{
			this.layout = layout;
			return this;
		}

		public Builder setOutline(OutlineProperty outline)
		{
			this.outline = outline;
			return this;
		}

		/**
		 * Each call creates a new object with the builder's index; repeated builds share the same
		 * property objects rather than copies.
		 */
		public ChartOptions build()
		{
			ChartOptions chartOptions = new ChartOptions(index);
			chartOptions.visible = visible;
			chartOptions.enabled = enabled;
			chartOptions.angle = angle;
			chartOptions.layout = layout;
			chartOptions.outline = outline;
			return chartOptions;
		}
	}
}
