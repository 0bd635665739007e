/*
 * Defines a text-holding ChartPart and its builder; newShape hands off to createShape, so a
 * builder subclass can swap in its own shape type by overriding one method.
 */
package com.lanrobex.office.powerpoint.layout.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.record.ChartRecord;

/**
 * A shape that holds text.
 */
public class TextShapeBase extends ChartPart {
	public TextShapeBase(PPTContext context, ChartRecord chartRecord, String name) {
		super(context, chartRecord, name);
	}

	public static class Builder extends ChartPart.Builder {
		public Builder(ChartRecord chartRecord, String name) {
			super(chartRecord, name);
		}

		/**
		 * Calls super.build: a subclass's build may call back here.
		 */
		public TextShapeBase buildShape(PPTContext context) {
			// Throws ClassCastException when super.build yields a part that is not a
			// TextShapeBase.
			return (TextShapeBase) super.build(context);
		}

		@Override
		protected ChartPart newShape(PPTContext context, ChartRecord chartRecord, String name) {
			return createShape(context, chartRecord, name);
		}

		/**
		 * Override to return a TextShapeBase subclass.
		 */
		protected ChartPart createShape(PPTContext context, ChartRecord chartRecord, String name) {
			return new TextShapeBase(context, chartRecord, name);
		}
	}
}
