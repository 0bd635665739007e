package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.validation.Nullable;
import com.lanrobex.office.powerpoint.layout.chart.model.Legend;
import com.lanrobex.office.powerpoint.layout.placeholder.AbstractPlaceholder;
import com.lanrobex.office.powerpoint.layout.shape.ChartShape;
import com.lanrobex.office.powerpoint.property.TextFormat;
import com.lanrobex.office.powerpoint.view.ChartView;
import com.lanrobex.office.powerpoint.view.chart.ChartDrawContext.TextPainter;
import com.lanrobex.office.powerpoint.view.host.ChartHost;

/**
 * The 2-D base of a chart drawing: it lays out and draws the title, the legend and the plot area
 * inside an area whose size the owner sets. Set the size with setAreaSize, then call updateLayout.
 */
public class ChartLabel
{
	/** Text size in pixels; TextFormat carries no size yet. */
	private static final float TEXT_SIZE = 20f;
	/**
	 * Series colours by index. The sixth series reuses the first colour, since the index wraps by
	 * modulo.
	 */
	private static final int[] SERIES_COLORS = { 0xFF4472C4, 0xFFED7D31, 0xFFA5A5A5, 0xFFFFC000, 0xFF5B9BD5 };

	protected RectF legendArea;
	protected RectF plotArea;
	private RectF titleArea;

	private final ChartElement chartElement;
	private final ChartDrawContext drawContext = new ChartDrawContext();
	private final Paint fill = new Paint();
	private float areaWidth;
	private float areaHeight;

	/**
	 * The chart element is the placeholder's shape with the chart shape's record; the host and
	 * view are not used by this base. The area starts empty.
	 */
	public ChartLabel(ChartHost chartHost, AbstractPlaceholder placeholder, ChartShape shape, ChartView chartView)
	{
		// Throws ClassCastException if the child is not a ChartElement. A null child gives a null
		// element, which the layout methods allow.
		chartElement = (ChartElement) placeholder.findChildById(shape.getChartRecord());
		// Sets the text size before any measuring or drawing.
		applyTextStyle(null);
	}

	@Nullable
	public ChartElement getChartElement()
	{
		return chartElement;
	}

	public ChartDrawContext getDrawContext()
	{
		return drawContext;
	}

	public ChartDrawContext getRenderContext()
	{
		return drawContext;
	}

	public float getAreaWidth()
	{
		return areaWidth;
	}

	public float getAreaHeight()
	{
		return areaHeight;
	}

	/**
	 * Takes effect on the next updateLayout.
	 */
	public void setAreaSize(float width, float height)
	{
		areaWidth = width;
		areaHeight = height;
	}

	/**
	 * Every style reads as the default text, since TextFormat carries no settings yet.
	 */
	public void applyTextStyle(TextFormat style)
	{
		drawContext.getTextPainter().setTextSize(TEXT_SIZE);
	}

	public void updateLayout()
	{
		// Order matters: the plot area is placed from the title and legend areas computed just
		// before it.
		layoutTitle();
		layoutLegend();
		layoutPlotArea();
	}

	/**
	 * Centres the title (the element's name) at the top; no title, no title area.
	 */
	public void layoutTitle()
	{
		String title = chartElement != null ? chartElement.getTitle() : null;
		if (title == null)
		{
			titleArea = null;
			return;
		}
		// Resets the size, since legend entries may have left the painter in another style.
		applyTextStyle(null);
		TextPainter painter = drawContext.getTextPainter();
		// Centred: an area width of 400 and a text width of 100 give left 150 and right 250. A
		// title wider than the area gives a negative left.
		float left = (areaWidth - painter.measureText(title)) / 2f;
		float top = areaHeight * 0.01f;
		titleArea = new RectF(left, top, areaWidth - left, top + painter.getTextHeight());
	}

	/**
	 * A legend goes into a column at the right of the area.
	 */
	public void layoutLegend()
	{
		// Fixed fractions are used whatever the legend's position: width 500 gives left 400 and
		// right 490.
		legendArea = chartElement == null || chartElement.getLegend() == null ? null
				: new RectF(areaWidth * 0.8f, areaHeight * 0.25f, areaWidth * 0.98f, areaHeight * 0.75f);
	}

	/**
	 * The plot area fills the area below the title and left of the legend, with margins.
	 */
	public void layoutPlotArea()
	{
		// Example with height 400 and a title of height 24 at top 4: top is 28 + 8 = 36. With no
		// title it is 24.
		float top = titleArea != null ? titleArea.bottom + areaHeight * 0.02f : areaHeight * 0.06f;
		// Example with width 500 and a legend at 400: right is 400 - 11.5 = 388.5. With no legend
		// it is 475.
		float right = legendArea != null ? legendArea.left - areaWidth * 0.023f : areaWidth * 0.95f;
		plotArea = new RectF(areaWidth * 0.1f, top, right, areaHeight * 0.9f);
	}

	/**
	 * Paints the area's white background; subclasses draw the rest.
	 */
	public void draw(Canvas canvas)
	{
		fill.setColor(Color.WHITE);
		// Covers only the set area. Before setAreaSize the size is 0 by 0, so this paints nothing.
		canvas.drawRect(0f, 0f, areaWidth, areaHeight, fill);
	}

	public void drawTitle(Canvas canvas)
	{
		// titleArea is non-null only when the element and its title were non-null at the last
		// layout, so the dereference below holds.
		if (titleArea != null)
		{
			applyTextStyle(null);
			drawContext.getTextPainter().drawText(canvas, chartElement.getTitle(), titleArea.left, titleArea.top);
		}
	}

	/**
	 * Draws each series name after a square marker in the series colour: side by side for a legend
	 * at the top or bottom, one below the other otherwise.
	 */
	public void drawLegend(Canvas canvas)
	{
		// legendArea is null whenever chartElement is null, so this check guards the dereferences
		// that follow.
		if (legendArea == null || chartElement.getLegend() == null || chartElement.getChartData() == null
				|| chartElement.getChartData().getSeriesNames() == null)
		{
			return;
		}
		Legend legend = chartElement.getLegend();
		String[] names = chartElement.getChartData().getSeriesNames();
		boolean across = legend.getPosition() == Legend.Position.Top || legend.getPosition() == Legend.Position.Bottom;
		TextPainter painter = drawContext.getTextPainter();
		// The gap scales with the area width: width 500 gives 10.
		float gap = areaWidth * 0.02f;
		float x = legendArea.left + gap;
		for (int i = 0; i < names.length; i++)
		{
			// The style is applied per entry, and the height is measured after it is set.
			applyTextStyle(legend.getEntryStyle(i));
			float h = painter.getTextHeight();
			float top = across ? legendArea.centerY() - h / 2f
					: legendArea.top + legendArea.height() * (i + 0.5f) / names.length - h / 2f;
			// The marker is half the line height, so it spans the middle half of the line box.
			float marker = h / 2f;
			fill.setColor(SERIES_COLORS[i % SERIES_COLORS.length]);
			canvas.drawRect(x, top + marker / 2f, x + marker, top + marker * 1.5f, fill);
			painter.drawText(canvas, names[i], x + marker + gap, top);
			if (across)
			{
				// Only the side-by-side layout advances x; stacked entries share one column.
				x += marker + gap + painter.measureText(names[i]) + gap;
			}
		}
	}
}
