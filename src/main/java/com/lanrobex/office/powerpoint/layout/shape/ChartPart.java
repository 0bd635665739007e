package com.lanrobex.office.powerpoint.layout.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.PlaceholderProperties;
import com.lanrobex.office.powerpoint.record.ChartRecord;

/**
 * The base of all shapes: the record that identifies it, its name and, for a placeholder, its
 * placeholder properties.
 */
public class ChartPart {
	protected final PPTContext context;
	protected final String name;
	private final ChartRecord chartRecord;
	/**
	 * Not final because Builder.build sets it after construction, so constructors still see it
	 * null.
	 */
	private PlaceholderProperties placeholder;

	protected ChartPart(PPTContext context, ChartRecord chartRecord, String name) {
		this.context = context;
		this.chartRecord = chartRecord;
		this.name = name;
	}

	public boolean isPlaceholder() {
		return placeholder != null;
	}

	public ChartRecord getChartRecord() {
		return chartRecord;
	}

	public PlaceholderProperties getPlaceholder() {
		return placeholder;
	}

	public static class Builder {
		private final ChartRecord chartRecord;
		private final String name;
		private PlaceholderProperties placeholder;

		public Builder(ChartRecord chartRecord, String name) {
			this.chartRecord = chartRecord;
			this.name = name;
		}

		/**
		 * Makes the shape a placeholder with these properties.
		 */
		public ChartPart.Builder withGroupShape(PlaceholderProperties placeholder) {
			// A null value leaves the shape a non-placeholder, since isPlaceholder tests only
			// this.
			this.placeholder = placeholder;
			return this;
		}

		/**
		 * Creates the shape through newShape, then sets the fields of this class.
		 */
		public ChartPart build(PPTContext context) {
			// Subclass builders override newShape to make their own type. build still sets the
			// placeholder afterwards, so newShape need not.
			ChartPart part = newShape(context, chartRecord, name);
			part.placeholder = placeholder;
			return part;
		}

		protected ChartPart newShape(PPTContext context, ChartRecord chartRecord, String name) {
			return new ChartPart(context, chartRecord, name);
		}
	}
}
