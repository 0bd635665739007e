/*
 * Checks how axes and 3D chart shapes pick a series. In these cases each finder returns the last
 * series in its list whose axis id matches one of the element's ids, or null when none does. An
 * axis builder with no ids returns null while it has no bar series, but throws once there is a
 * series to compare. Chart options default to visible, enabled and angle 0.
 */
package com.lanrobex.office.powerpoint.view.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.layout.chart.series.BarSeries;
import com.lanrobex.office.powerpoint.layout.chart.series.LineSeries;
import com.lanrobex.office.powerpoint.layout.chart.series.PieSeries;
import com.lanrobex.office.powerpoint.model2.BooleanProperty;
import com.lanrobex.office.powerpoint.model2.IntProperty;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import org.junit.Test;

import java.util.List;

public class ChartElementTest {
	private final PPTContext context = new PPTContext(null, null);
	private final ChartRecord record = new ChartRecord(3, 1);

	@Test
	public void axesAndShapesFindTheLastSeriesOnTheirAxes() {
		// The first constructor argument is the axis id being compared; id 9 matches no element
		// here.
		BarSeries bar1 = new BarSeries(1, 0, null), bar2 = new BarSeries(2, 1, null), bar9 = new BarSeries(9, 2, null);
		LineSeries line2 = new LineSeries(2), line9 = new LineSeries(9);
		PieSeries pie1 = new PieSeries(1), pie3 = new PieSeries(3);

		ChartAxis axis = (ChartAxis) new ChartAxis.Builder(record, "axis").setAxisIds(new IntProperty(1), new IntProperty(2))
				.setBarSeriesList(List.of(bar1, bar2, bar9)).setLineSeriesList(List.of(line2, line9)).create(context);
		// Of the bar series on axes 1 and 2, bar2 comes last in the list.
		assertSame(bar2, axis.findBarSeries());
		assertSame(line2, axis.findLineSeries());

		Chart3DShape shape = (Chart3DShape) new Chart3DShape.Builder(record, "3d").setFirstAxisId(new IntProperty(1))
				.setSecondAxisId(new IntProperty(2)).setThirdAxisId(new IntProperty(3))
				.setBarSeriesList(List.of(bar2, bar1, bar9)).setLineSeriesList(List.of(line9))
				.setPieSeriesList(List.of(pie1, pie3)).create(context);
		// The list order is reversed here, so bar1 is now the last match.
		assertSame(bar1, shape.findBarSeries());
		// line9 is on axis 9, outside ids 1 to 3, so no line series matches.
		assertNull(shape.findLineSeries());
		assertSame(pie3, shape.findPieSeries());
	}

	@Test
	public void axisWithoutIdsFailsAndOptionsFallBack() {
		ChartAxis.Builder builder = new ChartAxis.Builder(record, "axis");
		// With no series to compare, the missing ids do not matter and null comes back.
		assertNull(builder.build(context).findBarSeries());
		builder.setBarSeriesList(List.of(new BarSeries(0, 0, null)));
		try {
			// build runs again on the same builder, which now holds a series, so matching needs
			// the ids and throws.
			builder.build(context).findBarSeries();
			fail("an axis without ids matched");
		} catch (RuntimeException expected) {
			assertEquals("Axis id can't be empty", expected.getMessage());
		}

		// Options built with no setters take their defaults.
		ChartOptions options = new ChartOptions.Builder(4).build();
		assertTrue(options.isVisible() && options.isEnabled());
		assertEquals(0, options.getAngle());
		assertFalse(new ChartOptions.Builder(4).setVisible(BooleanProperty.of(false)).build().isVisible());
	}
}
