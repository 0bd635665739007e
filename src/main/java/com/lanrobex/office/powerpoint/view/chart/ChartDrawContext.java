package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * What a chart is drawn with; for now its text painter.
 */
public class ChartDrawContext
{
	/**
	 * There is one painter per context, so a size set through it holds until it is set again.
	 */
	private final TextPainter textPainter = new TextPainter();

	public TextPainter getTextPainter()
	{
		return textPainter;
	}

	/**
	 * Measures and draws chart text with one paint, black by default.
	 */
	public static class TextPainter
	{
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public void setTextSize(float size)
		{
			paint.setTextSize(size);
		}

		public float measureText(String text)
		{
			return paint.measureText(text);
		}

		/**
		 * The line height, from ascent to descent.
		 */
		public float getTextHeight()
		{
			Paint.FontMetrics metrics = paint.getFontMetrics();
			// Ascent is negative in Android font metrics, so this difference is positive.
			return metrics.descent - metrics.ascent;
		}

		/**
		 * Draws the text with its line box's top-left corner at (left, top).
		 */
		public void drawText(Canvas canvas, String text, float left, float top)
		{
			// Android draws text at its baseline. Subtracting the negative ascent moves the
			// baseline down so that the top of the line box lands at top.
			canvas.drawText(text, left, top - paint.getFontMetrics().ascent, paint);
		}
	}
}
