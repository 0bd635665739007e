/*
 * Runs the data label renderer on Robolectric's native graphics over a 1000 by 500 area, with a
 * bar chart of two categories and a legend. One test works out, for every legend position, where
 * the legend and plot rectangles should lie from text measurements and fixed fractions of the
 * area. It compares them with the renderer's rectangles within 0.01. The other test draws to a
 * bitmap and checks the plot's fill colour, and that the title and legend areas contain non-white
 * pixels.
 */
package com.lanrobex.office.powerpoint.view.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.layout.chart.ChartData;
import com.lanrobex.office.powerpoint.layout.chart.model.Legend;
import com.lanrobex.office.powerpoint.layout.chart.series.BarSeries;
import com.lanrobex.office.powerpoint.layout.chart.series.ValueSeries;
import com.lanrobex.office.powerpoint.layout.placeholder.LayoutPlaceholder;
import com.lanrobex.office.powerpoint.layout.shape.ChartShape;
import com.lanrobex.office.powerpoint.layout.shape.ShapeTree;
import com.lanrobex.office.powerpoint.model2.IntProperty;
import com.lanrobex.office.powerpoint.record.ChartRecord;
import com.lanrobex.office.powerpoint.view.chart.ChartDrawContext.TextPainter;
import com.lanrobex.office.powerpoint.view.render.BitmapRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataLabelRendererTest {
	private static final float W = 1000f, H = 500f;
	private final PPTContext context = new PPTContext(null, null);
	private final ChartRecord record = new ChartRecord(7, 1);

	/**
	 * Builds a renderer for one legend position; the area size is set before updateLayout so that
	 * legendArea and plotArea are computed for 1000 by 500.
	 */
	private DataLabelRenderer renderer(Legend.Position position) {
		// Categories North and South with values 1.0 and 2.5; the expected layout reserves the
		// width of "2.500" plus 15 for value labels.
		ChartData data = new ChartData(new String[] {"North", "South"}, List.of(new ValueSeries.Builder(List.of(1.0, 2.5))));
		ChartElement shape = new Chart3DShape.Builder(record, "Sales").setFirstAxisId(new IntProperty(1))
				.setSecondAxisId(new IntProperty(2)).setBarSeriesList(List.of(new BarSeries(1, 0, null)))
				.setChartData(data).setLegend(new Legend(position, null, null)).create(context);
		DataLabelRenderer renderer = new DataLabelRenderer(null, new LayoutPlaceholder(context, new ShapeTree(List.of(shape)), record),
				new ChartShape(context, record, "chart"), null);
		renderer.setAreaSize(W, H);
		renderer.updateLayout();
		return renderer;
	}

	@Test
	public void legendAndPlotAreaFollowTheLegendPosition() {
		for (Legend.Position position : Legend.Position.values()) {
			DataLabelRenderer r = renderer(position);
			TextPainter painter = r.getRenderContext().getTextPainter();
			// h is half the text height; names is the combined width of both category names, used
			// by the horizontal legends.
			float h = painter.getTextHeight() / 2f, names = painter.measureText("North") + painter.measureText("South");
			float label = painter.measureText("2.500") + 15f;
			// vw and vh size a vertical legend (Right, Left, TopRight): 4% of the width plus h
			// plus the longer name, and 2h plus 16% of the height. aw and ah size a horizontal
			// legend (Top, Bottom): 2h plus both names plus 15.4% of the width, and h plus 6% of
			// the height.
			float vw = W * 0.04f + h + Math.max(painter.measureText("North"), painter.measureText("South"));
			float vh = 2f * h + H * 0.16f, aw = 2f * h + names + W * 0.154f, ah = h + H * 0.06f;
			// Right and Left legends sit 2% in from their edge and are centred vertically, Top and
			// Bottom sit 3.5% in and are centred horizontally, and TopRight uses the vertical size
			// in the corner. For Right, the right edge is 1000 * 0.98 = 980.
			RectF legend = switch (position) {
				case Right -> new RectF(W * 0.98f - vw, (H - vh) / 2f, W * 0.98f, (H + vh) / 2f);
				case Top -> new RectF((W - aw) / 2f, H * 0.035f, (W + aw) / 2f, H * 0.035f + ah);
				case Bottom -> new RectF((W - aw) / 2f, H * 0.965f - ah, (W + aw) / 2f, H * 0.965f);
				case Left -> new RectF(W * 0.02f, (H - vh) / 2f, W * 0.02f + vw, (H + vh) / 2f);
				case TopRight -> new RectF(W * 0.98f - vw, H * 0.035f, W * 0.98f, H * 0.035f + vh);
			};
			// Used only for Left: the plot starts after the legend, a 1.5% gap and the label
			// width.
			float left = legend.right + W * 0.015f + label;
			// A side legend ends the plot 2.3% of the width before it, and a legend above starts
			// the plot 5% of the height below it. For Bottom the plot spans 0.05 * 500 = 25 to
			// 0.75 * 500 = 375 pixels.
			RectF plot = switch (position) {
				case Right -> new RectF(label, H * 0.06f, legend.left - W * 0.023f, H * 0.86f);
				case Top -> new RectF(label, legend.bottom + H * 0.05f, W, legend.bottom + H * 0.75f);
				case Bottom -> new RectF(label, H * 0.05f, W, H * 0.75f);
				case Left -> new RectF(left, H * 0.06f, left + W * 0.8f, H * 0.86f);
				case TopRight -> new RectF(label, legend.bottom + H * 0.05f, legend.left - W * 0.023f, legend.bottom + H * 0.572f);
			};
			// The position name prefixes each message, so a failure shows which case broke.
			assertRect(position + " legend", legend, r.legendArea);
			assertRect(position + " plot", plot, r.plotArea);
		}
	}

	@Test
	public void drawsTitleLegendAndBitmapInsideThePlotArea() {
		DataLabelRenderer r = renderer(Legend.Position.Right);
		// ARGB_8888, so getPixel returns full colours to compare.
		Bitmap bitmap = Bitmap.createBitmap((int) W, (int) H, Bitmap.Config.ARGB_8888);
		r.draw(new Canvas(bitmap));

		// The expected pixel is BitmapRenderer.COLOR with its red and blue bytes exchanged: alpha
		// and green stay, the low byte moves up 16 bits and the third byte moves down 16 bits.
		int c = BitmapRenderer.COLOR, swapped = (c & 0xFF00FF00) | (c & 0xFF) << 16 | (c >> 16 & 0xFF);
		RectF plot = r.plotArea;
		int x = (int) plot.centerX();
		// Pixels two inside the plot's top and bottom edges carry that colour, while a pixel two
		// above the plot does not.
		assertEquals(swapped, bitmap.getPixel(x, (int) plot.top + 2));
		assertEquals(swapped, bitmap.getPixel(x, (int) plot.bottom - 2));
		assertNotEquals(swapped, bitmap.getPixel(x, (int) plot.top - 2));
		// The title is expected somewhere in the band above the plot.
		assertTrue("title", inked(bitmap, new RectF(0, 0, W, plot.top - 1)));
		assertTrue("legend", inked(bitmap, r.legendArea));
	}

	/**
	 * Returns true if any pixel in the area, starting from its truncated top-left corner, is not
	 * white; an empty area gives false.
	 */
	private static boolean inked(Bitmap bitmap, RectF area) {
		for (int y = (int) area.top; y < area.bottom; y++)
			for (int x = (int) area.left; x < area.right; x++)
				if (bitmap.getPixel(x, y) != Color.WHITE)
					return true;
		return false;
	}

	/**
	 * Each edge is compared within 0.01 pixel, so float rounding in the layout does not fail the
	 * test.
	 */
	private static void assertRect(String what, RectF expected, RectF actual) {
		assertEquals(what, expected.left, actual.left, 0.01f);
		assertEquals(what, expected.top, actual.top, 0.01f);
		assertEquals(what, expected.right, actual.right, 0.01f);
		assertEquals(what, expected.bottom, actual.bottom, 0.01f);
	}
}
