/*
 * Builds a placeholder shape over a seven-character text, fills its paragraph and span caches, and
 * checks run starts, lengths, ends within a range and the style at each offset. A run begins at
 * each offset given to setRun and lasts until the next such offset or the end of the text. So the
 * one paragraph run covers offsets 0 to 6, and the span runs cover 0 to 1, 2 to 4 and 5 to 6.
 */
package com.lanrobex.office.powerpoint.layout.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model2.ParagraphStyle;
import com.lanrobex.office.powerpoint.model2.SpanStyle;
import com.lanrobex.office.powerpoint.model2.properties.ElementPropertiesType;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import org.junit.Test;

public class PlaceholderShapeTest {
	/**
	 * Shorthands for the two property kinds that the run queries answer.
	 */
	private static final ElementPropertiesType PARAGRAPH = ElementPropertiesType.ParagraphProperties;
	private static final ElementPropertiesType SPAN = ElementPropertiesType.SpanProperties;

	@Test
	public void answersRunsFromItsCaches() {
		// The text is the record's string form: "7:12345", 7 characters.
		PlaceholderShape shape = new PlaceholderShape.Builder(new ChartRecord(12345, 7), "s")
				.build(new PPTContext(null, null));
		ParagraphStyle paragraph = new ParagraphStyle();
		SpanStyle first = new SpanStyle(), second = new SpanStyle(), third = new SpanStyle();
		shape.getParagraphCache().setRun(0, paragraph);
		shape.getSpanCache().setRun(0, first);
		shape.getSpanCache().setRun(2, second);
		shape.getSpanCache().setRun(5, third);

		assertEquals(7, shape.getTextLength());
		// Characters from 2 up to, but not including, 5 of "7:12345" are "123".
		assertEquals("123", shape.getTextRange(2, 5).toString());
		// One paragraph over the whole text.
		assertEquals(0, shape.getRunStart(4, PARAGRAPH));
		assertEquals(7, shape.getRunLength(0, PARAGRAPH));
		// The length is counted from the given offset to the run's end: from offset 4 the
		// paragraph has 7 - 4 = 3 characters left.
		assertEquals(3, shape.getRunLength(4, PARAGRAPH));
		// The result is the run's last offset, capped at the range end; here both the paragraph's
		// last offset and the range end are 6.
		assertEquals(6, shape.getRunEndInRange(1, 6, PARAGRAPH));
		assertSame(paragraph, shape.getProperties(6, PARAGRAPH));
		// Spans [0,1], [2,4], [5,6].
		assertEquals(2, shape.getRunStart(4, SPAN));
		assertEquals(0, shape.getRunStart(1, SPAN));
		assertEquals(3, shape.getRunLength(2, SPAN));
		assertEquals(2, shape.getRunLength(5, SPAN));
		// Offset 3 lies in span [2,4], so the answer is 4; at 88 the range ends at 3, which caps
		// the answer at 3.
		assertEquals(4, shape.getRunEndInRange(3, 6, SPAN));
		assertEquals(3, shape.getRunEndInRange(2, 3, SPAN));
		assertEquals(6, shape.getRunEndInRange(5, 6, SPAN));
		// Each offset answers the style that was set at the start of its run.
		assertSame(first, shape.getProperties(1, SPAN));
		assertSame(second, shape.getProperties(4, SPAN));
		assertSame(third, shape.getProperties(6, SPAN));

		try {
			// A shape-property kind has no runs here, and the call is expected to throw
			// IllegalArgumentException.
			shape.getRunLength(0, ElementPropertiesType.ShapeProperties);
			fail("a shape property run was answered");
		} catch (IllegalArgumentException expected) {
		}
	}
}
