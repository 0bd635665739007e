package com.lanrobex.office.powerpoint.view.chart;

/**
 * The scene a 3-D renderer draws: the chart element and the context it is drawn in.
 */
public class Chart3DScene
{
	/**
	 * Both fields are stored as given, and null is accepted for either.
	 */
	private final Chart3DShape shape;
	private final ChartDrawContext drawContext;

	public Chart3DScene(Chart3DShape shape, ChartDrawContext drawContext)
	{
		this.shape = shape;
		this.drawContext = drawContext;
	}
}
