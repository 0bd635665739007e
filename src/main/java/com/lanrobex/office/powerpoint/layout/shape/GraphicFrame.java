/*
 * The Builder overrides newShape to call createFrame, so the inherited build makes a GraphicFrame
 * and sets its placeholder properties, and buildFrame casts the result back. Subclasses supply
 * other kinds of frame through createFrame.
 */
package com.lanrobex.office.powerpoint.layout.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.record.ChartRecord;

/**
 * A shape that frames a graphic, such as a chart.
 */
public class GraphicFrame extends ChartPart {
	public GraphicFrame(PPTContext context, ChartRecord chartRecord, String name) {
		super(context, chartRecord, name);
	}

	public static class Builder extends ChartPart.Builder {
		public Builder(ChartRecord chartRecord, String name) {
			super(chartRecord, name);
		}

		public GraphicFrame buildFrame(PPTContext context) {
			// The cast holds while newShape still goes through createFrame; a subclass that
			// overrides newShape itself could make it throw ClassCastException.
			return (GraphicFrame) super.build(context);
		}

		@Override
		protected ChartPart newShape(PPTContext context, ChartRecord chartRecord, String name) {
			return createFrame(context, chartRecord, name);
		}

		/**
		 * Subclasses supply their own kind of frame.
		 */
		protected GraphicFrame createFrame(PPTContext context, ChartRecord chartRecord, String name) {
			return new GraphicFrame(context, chartRecord, name);
		}
	}
}
