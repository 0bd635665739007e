/*
 * Checks that a chart shape builder given only a record and a name produces a shape whose data
 * source falls back to index 2 and which throws when asked for a workbook it lacks. It then checks
 * that a data source and a workbook set on the same builder both reach the next chart it builds.
 */
package com.lanrobex.office.powerpoint.layout.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extractor.EntityId;
import com.lanrobex.office.powerpoint.layout.chart.model.DataSourceRef;
import com.lanrobex.office.powerpoint.model2.IntProperty;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import org.junit.Test;

public class ChartShapeTest {
	private final PPTContext context = new PPTContext(null, null);

	@Test
	public void builderFallsBackToSourceTwoAndNeedsAWorkbook() {
		// createFrame is overridden to return a plain ChartShape, so the cast of buildFrame's
		// result holds.
		ChartShape.Builder<ChartShape> builder = new ChartShape.Builder<ChartShape>(new ChartRecord(5, 1), "chart") {
			@Override
			protected GraphicFrame createFrame(PPTContext context, ChartRecord chartRecord, String name) {
				return new ChartShape(context, chartRecord, name);
			}
		};
		ChartShape shape = (ChartShape) builder.buildFrame(context);
		assertEquals(new ChartRecord(5, 1), shape.getChartRecord());
		// No data source was set, so the default is expected: a DataSourceRef with index 2.
		assertEquals(2, ((DataSourceRef) shape.getDataSourceOrDefault()).getIndex());
		try {
			shape.getExcelWorkbook();
			fail("a chart without a workbook returned one");
		} catch (RuntimeException expected) {
			assertEquals("Referenced Excel can't be null", expected.getMessage());
		}

		EntityId workbook = new EntityId("ppt/embeddings/book.xlsx");
		// The setters return the builder, so they chain, and buildChart yields a shape carrying
		// data source 4 and the given workbook.
		ChartShape linked = builder.setDataSource(new IntProperty(4)).setExcelWorkbook(workbook).buildChart(context);
		assertEquals(4, ((DataSourceRef) linked.getDataSourceOrDefault()).getIndex());
		// assertSame: the workbook id is expected to be the very object passed in, not an equal
		// one.
		assertSame(workbook, linked.getExcelWorkbook());
	}
}
