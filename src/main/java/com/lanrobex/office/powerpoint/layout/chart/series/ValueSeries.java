/*
 * Wraps a list of doubles in a builder that returns the very list it was given; ValueSeries itself
 * holds nothing.
 */
package com.lanrobex.office.powerpoint.layout.chart.series;

import java.util.List;

/**
 * A series of values.
 */
public class ValueSeries {
	public static class Builder {
		private final List<Double> values;

		public Builder(List<Double> values) {
			this.values = values;
		}

		public List<Double> getValues() {
			return values;
		}
	}
}
