/*
 * Lays out title, legend and plot area for a 3D chart element and draws the element's 3D scene as
 * a pixel array sized to the plot area. The constructor runs the layout first because the bitmap
 * size is read from plotArea. The legend must be laid out before the plot area, which reads
 * legendArea for most legend positions. On draw, the pixels are re-rendered when the plot area
 * size has changed or none exist yet, then painted flipped vertically with red and blue swapped,
 * and the legend and title go on top.
 */
package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.lanrobex.office.powerpoint.layout.chart.series.ValueSeries;
import com.lanrobex.office.powerpoint.layout.placeholder.AbstractPlaceholder;
import com.lanrobex.office.powerpoint.layout.shape.ChartShape;
import com.lanrobex.office.powerpoint.property.FloatProperty;
import com.lanrobex.office.powerpoint.model2.ObjectProperty;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.chart.LayoutMode;
import com.lanrobex.office.powerpoint.view.ChartView;
import com.lanrobex.office.powerpoint.view.host.ChartHost;
import com.lanrobex.office.powerpoint.view.render.BitmapRenderer;
import com.lanrobex.office.powerpoint.view.render.RenderException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class DataLabelRenderer extends ChartLabel
{
	/**
	 * The chart element is cast once in the constructor; an element that is not a Chart3DShape
	 * makes construction throw a ClassCastException.
	 */
	private Chart3DShape chart3D;
	private Paint paint;
	private int bitmapWidth;
	private int bitmapHeight;
	/**
	 * Rendered output, one int per pixel in rows of bitmapWidth; null until a render succeeds or
	 * after a failure, and draw paints nothing while it is null.
	 */
	private int[] pixels;
	/**
	 * Stays null when BitmapRenderer is unsupported or its construction throws, in which case no
	 * pixels are ever produced.
	 */
	private BitmapRenderer bitmapRenderer;

	public DataLabelRenderer(ChartHost chartHost, AbstractPlaceholder placeholder, ChartShape shape, ChartView chartView)
	{
		super(chartHost, placeholder, shape, chartView);
		chart3D = (Chart3DShape) getChartElement();
		paint = new Paint();

		ChartDrawContext render = getDrawContext();
		layoutTitle();
		layoutLegend();
		layoutPlotArea();

		// These sizes come from plotArea, so they are valid only after layoutPlotArea above.
		bitmapWidth = getWidthPixels();
		bitmapHeight = getHeightPixels();

		if (BitmapRenderer.isSupported())
		{
			try
			{
				bitmapRenderer = new BitmapRenderer(bitmapWidth, bitmapHeight);
				bitmapRenderer.setScene(new Chart3DScene(chart3D, render));
			}
			catch (RenderException e)
			{
				Log.w("Contoso", e);
			}
		}
		// The filter is set once here and reused by every draw.
		applyRedBlueSwapFilter();
	}

	/**
	 * Clears the paint first, so the color filter is its only setting.
	 */
	private void applyRedBlueSwapFilter()
	{
		paint.reset();

		// Swaps the red and blue channels and keeps green and alpha.
		ColorMatrix redBlueSwap = new ColorMatrix(new float[]
		{
				0.0F, 0.0F, 1F, 0, 0, // r
				0.0F, 1F, 0.0F, 0, 0, // g
				1F, 0, 0.0F, 0, 0, // b
				0.0F, 0, 0.0F, 1, 0 // a
		});

		paint.setColorFilter(new ColorMatrixColorFilter(redBlueSwap));
	}

	/**
	 * Returns 6% of the area height, for example 18 for a height of 300; used as the plot area's
	 * top offset.
	 */
	public float getLabelPadding(Chart3DShape bar)
	{
		return getAreaHeight() * 0.06f;
	}

	/**
	 * Measures each bar value as it would be printed and returns the widest plus 15; requires
	 * findBarSeries to return a series. Values equal to their int cast print as integers, so 4.0
	 * prints as 4. Others are truncated to three decimals, so 2.5 prints as 2.500 and 1.2345 as
	 * 1.234.
	 */
	public float measureMaxLabelWidth(Chart3DShape bar)
	{
		ValueSeries.Builder valueSeries = bar.findBarSeries().getSeriesData(bar.getChartData());
		applyTextStyle(bar.findBarSeries().getTextStyle());
		List<Double> values = valueSeries.getValues();
		float labelWidth = Float.MIN_VALUE;

		for (int i = 0; i < values.size(); i++)
		{
			double value = values.get(i).doubleValue();
			int numeric = (int) value;
			float width;
			// whole numbers are printed without decimals, others with three
			if (value == numeric)
			{
				width = getRenderContext().getTextPainter().measureText(String.valueOf(numeric));
			}
			else
			{
				BigDecimal decimalLabel = new BigDecimal(value);
				width = getRenderContext().getTextPainter().measureText(
						decimalLabel.setScale(3, RoundingMode.DOWN).toString());
			}
			if (labelWidth < width)
			{
				labelWidth = width;
			}
		}
		return labelWidth + 15;
	}

	/**
	 * A manual legend layout is left to the parent; otherwise the legend box is sized from the
	 * series names and placed by position. Without a legend or series names nothing is assigned,
	 * so legendArea keeps its earlier value.
	 */
	@Override
	public void layoutLegend()
	{
		if (getChartElement() != null && getChartElement().getLegend() != null)
		{
			if (getChartElement().getLegend().getManualLayout() != null)
			{
				super.layoutLegend();
			}
			else if (getChartElement().getChartData() != null && getChartElement().getChartData().getSeriesNames() != null)
			{
				String[] seriesLabels = getChartElement().getChartData().getSeriesNames();
				float totalSeriesLabelsLength = 0f;
				float h = 0f;
				float w = 0f;
				for (int i = 0; i < seriesLabels.length; i++)
				{
					// An entry without its own style is measured with whatever style was applied
					// last.
					if (getChartElement().getLegend() != null && getChartElement().getLegend().getEntryStyle(i) != null)
					{
						applyTextStyle(getChartElement().getLegend().getEntryStyle(i));
					}
					totalSeriesLabelsLength += getRenderContext().getTextPainter().measureText(seriesLabels[i]);

					if (h < getRenderContext().getTextPainter().getTextHeight())
					{
						h = getRenderContext().getTextPainter().getTextHeight();
					}
					if (w < getRenderContext().getTextPainter().measureText(seriesLabels[i]))
					{
						w = getRenderContext().getTextPainter().measureText(seriesLabels[i]);
					}
				}
				// Half the tallest text height, h, is added once per entry in the formulas below.
				h *= 0.5f;
				// Positions not listed leave legendArea untouched.
				switch (getChartElement().getLegend().getPosition())
				{
				// The box is pinned 2% from the right edge and centred vertically. For example, an
				// area of 500x300 with h 10, a widest name of 60 and three names gives left 400,
				// right 490, height 30 + 72 = 102 and top 99.
				case Right:
				{
					float r = getAreaWidth() - getAreaWidth() * 0.02f;
					float l = r - getAreaWidth() * 0.02f - h - getAreaWidth() * 0.02f - w;
					float calculateHeight = getAreaHeight() * 0.08f * seriesLabels.length;
					float legendHeight = h * seriesLabels.length + calculateHeight;
					float t = (getAreaHeight() - legendHeight) / 2f;
					legendArea = new RectF(l, t, r, legendHeight + t);
					break;
				}
				// Top and Bottom centre a single row horizontally; its width is all name widths
				// plus per-entry h and spacing terms, and its height is h plus 3% of the area
				// height on each side.
				case Top:
				{
					float t = getAreaHeight() * 0.035f;
					float b = t + h + getAreaHeight() * 0.03f * 2f;
					float l = getAreaWidth() * 0.038f * (seriesLabels.length + 1);
					float dist = getAreaWidth() * 0.02f * seriesLabels.length;
					float distTotal = totalSeriesLabelsLength + (l + dist);
					float legendWidth = h * seriesLabels.length + distTotal;
					float left = (getAreaWidth() - legendWidth) / 2f;
					legendArea = new RectF(left, t, legendWidth + left, b);
					break;
				}
				case Bottom:
				{
					float b = getAreaHeight() - getAreaHeight() * 0.035f;
					float t = b - h - getAreaHeight() * 0.03f * 2f;
					float l = getAreaWidth() * 0.038f * (seriesLabels.length + 1);
					float dist = getAreaWidth() * 0.02f * seriesLabels.length;
					float distTotal = totalSeriesLabelsLength + (l + dist);
					float legendWidth = h * seriesLabels.length + distTotal;
					float left = (getAreaWidth() - legendWidth) / 2f;
					legendArea = new RectF(left, t, legendWidth + left, b);
					break;
				}
				case Left:
				{
					float l = getAreaWidth() * 0.02f;
					float r = getAreaWidth() * 0.02f + l + h + getAreaWidth() * 0.02f + w;
					float calculateHeight = getAreaHeight() * 0.08f * seriesLabels.length;
					float legendHeight = h * seriesLabels.length + calculateHeight;
					float t = (getAreaHeight() - legendHeight) / 2f;
					legendArea = new RectF(l, t, r, legendHeight + t);
					break;
				}
				// Keeps the Right horizontal placement but starts 3.5% from the top instead of
				// centring.
				case TopRight:
				{
					float r = getAreaWidth() - getAreaWidth() * 0.02f;
					float l = r - getAreaWidth() * 0.02f - h - getAreaWidth() * 0.02f - w;
					float t = getAreaHeight() * 0.035f;
					float calculateHeight = getAreaHeight() * 0.08f * seriesLabels.length;
					float b = h * seriesLabels.length + calculateHeight + t;
					legendArea = new RectF(l, t, r, b);
					break;
				}
				}
			}
		}
	}

	/**
	 * An explicit plot layout goes to the parent; otherwise the plot rectangle is built from
	 * default layout properties and the legend position.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void layoutPlotArea()
	{
		float l, t, r, b;
		if (getChartElement().getPlotLayout() != null)
		{
			super.layoutPlotArea();
		}
		else
		{
			float w = getAreaWidth();
			float h = getAreaHeight();
			// Default properties are read from the shared registry and cast; the casts assume
			// those entries hold these types.
			ObjectProperty<LayoutMode> widthMode = (ObjectProperty<LayoutMode>) PropertyRegistry.defaults.get(3004);
			ObjectProperty<LayoutMode> heightMode = (ObjectProperty<LayoutMode>) PropertyRegistry.defaults.get(3005);
			FloatProperty width = (FloatProperty) PropertyRegistry.defaults.get(3008);
			FloatProperty height = (FloatProperty) PropertyRegistry.defaults.get(3009);

			Chart3DShape bar3d = (Chart3DShape) getChartElement();
			if (getChartElement().getLegend() == null)
			{
				l = measureMaxLabelWidth(bar3d);
				t = getLabelPadding(bar3d);
				r = 0f;
				// Edge treats the width value as an absolute right edge and Factor as a width
				// added to left. For example, w 400, value 0.5 and left 30 give right 200 or 230.
				// Any other mode leaves right at 0.
				switch (widthMode.getValue())
				{
				case Edge:
				{
					r = width.getValue() * w;
					break;
				}
				case Factor:
				{
					r = l + width.getValue() * w;
					break;
				}
				}
				b = 0f;
				// Height follows the same Edge/Factor rule, measured from the top.
				switch (heightMode.getValue())
				{
				case Edge:
				{
					b = height.getValue() * h;
					break;
				}
				case Factor:
				{
					b = t + height.getValue() * h;
					break;
				}
				}
				this.plotArea = new RectF(l, t, r, b);
			}
			else
			{
				// These branches read legendArea, so layoutLegend must have run first.
				switch (getChartElement().getLegend().getPosition())
				{
				// Top sits at 5% of h with a fixed 70% height, so h 300 gives 15 to 225, and the
				// plot runs to the full width.
				case Bottom:
				{
					l = measureMaxLabelWidth(bar3d);
					t = h * 0.05f;
					b = t + h * 0.7f;
					r = w;
					break;
				}
				// The right edge is 2.3% of the area width before the legend's left edge.
				case Right:
				{
					l = measureMaxLabelWidth(bar3d);
					r = this.legendArea.left - getAreaWidth() * 0.023f;
					t = getLabelPadding(bar3d);
					b = 0f;
					switch (heightMode.getValue())
					{
					case Edge:
					{
						b = height.getValue() * h;
						break;
					}
					case Factor:
					{
						b = t + height.getValue() * h;
						break;
					}
					}
					break;
				}
				case Top:
				{
					l = measureMaxLabelWidth(bar3d);
					t = this.legendArea.bottom + h * 0.05f;
					b = t + h * 0.7f;
					r = w;
					break;
				}
				// Left starts after the legend's right edge plus a 1.5% gap and the label width,
				// then uses the same Edge/Factor rules.
				case Left:
				{
					l = this.legendArea.right + getAreaWidth() * 0.015f + measureMaxLabelWidth(bar3d);
					r = 0f;
					switch (widthMode.getValue())
					{
					case Edge:
					{
						r = width.getValue() * w;
						break;
					}
					case Factor:
					{
						r = l + width.getValue() * w;
						break;
					}
					}
					t = getLabelPadding(bar3d);
					b = 0f;
					switch (heightMode.getValue())
					{
					case Edge:
					{
						b = height.getValue() * h;
						break;
					}
					case Factor:
					{
						b = t + height.getValue() * h;
						break;
					}
					}
					break;
				}
				// Sits below and to the left of the legend, with a fixed height of 52.2% of h.
				case TopRight:
				{
					l = measureMaxLabelWidth(bar3d);
					r = this.legendArea.left - w * 0.023f;
					t = this.legendArea.bottom + h * 0.05f;
					b = t + h * 0.522f;
					break;
				}
				// Other positions give an empty rectangle, so the bitmap size is 0 and nothing is
				// rendered.
				default:
				{
					l = 0f;
					t = 0f;
					r = 0f;
					b = 0f;
					break;
				}
				}
				this.plotArea = new RectF(l, t, r, b);

			}
		}
	}

	/**
	 * After the parent update, redoes the three layouts in the constructor's order; the next draw
	 * re-renders if the plot size changed.
	 */
	@Override
	public void updateLayout()
	{
		super.updateLayout();

		layoutTitle();
		layoutLegend();
		layoutPlotArea();
	}

	/**
	 * Title and legend are drawn only when pixels exist, and after the bitmap so they sit on top
	 * of it.
	 */
	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		updateBitmap();
		if (pixels != null)
		{
			canvas.save();
			try
			{
				// move to the plot area, then flip vertically around the middle of the bitmap
				canvas.translate(this.plotArea.left, this.plotArea.top);
				float axis = bitmapHeight / 2f;
				// Mirrors y around the bitmap's middle, so row 0 of pixels lands at the bottom of
				// the plot area.
				canvas.scale(1.0f, -1.0f, 0.0f, axis);
				// Paints the int array with stride bitmapWidth through the red-blue swapping
				// paint.
				canvas.drawBitmap(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight, true, paint);
			}
			finally
			{
				// Restoring in finally keeps a failed draw from leaving the translation and flip
				// in place.
				canvas.restore();
			}
			drawLegend(canvas);
			drawTitle(canvas);
		}
	}

	/**
	 * Re-renders when the plot area's truncated pixel size differs from the last render or when no
	 * pixels exist, for example after an earlier failure; otherwise the cached pixels are reused.
	 */
	private void updateBitmap()
	{
		int widthPixels = getWidthPixels();
		int heightPixels = getHeightPixels();
		if (bitmapWidth != widthPixels || bitmapHeight != heightPixels)
		{
			bitmapWidth = widthPixels;
			bitmapHeight = heightPixels;
			renderBitmap();

		}
		else if (pixels == null)
		{
			renderBitmap();
		}

	}

	/**
	 * Drops the old pixels before rendering, so a failure, a zero size or a missing renderer
	 * leaves null rather than an image of the old size.
	 */
	private void renderBitmap()
	{
		pixels = null;
		System.gc();
		if (bitmapWidth > 0 && bitmapHeight > 0 && bitmapRenderer != null)
		{
			try
			{
				bitmapRenderer.resize(bitmapWidth, bitmapHeight);
				pixels = bitmapRenderer.render();
			}
			catch (RenderException e)
			{
				// On a render error the warning is logged and pixels stay null.
				Log.w("Contoso", e);
			}
		}
	}

	/**
	 * Truncates the plot width, so 120.7 becomes 120; height does the same.
	 */
	private int getWidthPixels()
	{
		return (int) plotArea.width();
	}

	private int getHeightPixels()
	{
		return (int) plotArea.height();
	}
}
