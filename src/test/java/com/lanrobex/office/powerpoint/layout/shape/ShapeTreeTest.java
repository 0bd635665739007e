/*
 * Checks the placeholder and group builders. A placeholder builder carries its frozen flag, shape
 * styles and placeholder properties into the built shape, whose text is the record's string form.
 * A group builder refuses a placeholder child and refuses to become a placeholder, each time with
 * IllegalStateException. After those refusals it still accepts an ordinary child and builds a
 * hidden, non-placeholder group that lists that child.
 */
package com.lanrobex.office.powerpoint.layout.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.PlaceholderProperties;
import com.lanrobex.office.powerpoint.model.attributes.PlaceholderInfo;
import com.lanrobex.office.powerpoint.model2.ShapeStyles;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import org.junit.Test;

import java.util.ListIterator;

public class ShapeTreeTest {
	private final PPTContext context = new PPTContext(null, null);

	@Test
	public void buildersMakeShapesAndGroupsRefusePlaceholders() {
		ShapeStyles styles = new ShapeStyles();
		PlaceholderShape.Builder bodyBuilder = new PlaceholderShape.Builder(new ChartRecord(2, 1), "body")
				.withFrozen(false).withShapeStyles(styles);
		// Attaching placeholder properties is what makes the built shape report isPlaceholder and
		// the Body type.
		bodyBuilder.withGroupShape(new PlaceholderProperties(PlaceholderInfo.Type.Body));
		PlaceholderShape body = bodyBuilder.build(context);
		assertTrue(body.isPlaceholder());
		assertEquals(PlaceholderInfo.Type.Body, body.getPlaceholder().getType());
		assertFalse(body.isFrozen());
		assertSame(styles, body.getShapeStyles());
		// The whole text, from 0 to its length, reads "1:2" for ChartRecord(2, 1).
		assertEquals("1:2", body.getTextRange(0, body.getTextLength()).toString());
		// Frozen is set to true here, the opposite of the false above, so both values are shown to
		// carry through.
		assertTrue(new PlaceholderShape.Builder(new ChartRecord(3, 1), "t").withFrozen(true).build(context).isFrozen());

		PlaceholderShape text = new PlaceholderShape.Builder(new ChartRecord(4, 1), "text").build(context);
		// withHidden(true) shows up later as isVisible() returning false.
		GroupShape.Builder builder = new GroupShape.Builder(new ChartRecord(5, 1), "group").withHidden(true);
		try {
			// body is a placeholder, so the group refuses it.
			builder.addChild(body);
			fail("a group took a placeholder");
		} catch (IllegalStateException expected) {
		}
		try {
			builder.withGroupShape(new PlaceholderProperties(PlaceholderInfo.Type.Body));
			fail("a group became a placeholder");
		} catch (IllegalStateException expected) {
		}
		// The same builder is reused after both refusals, so a refused call is expected to leave
		// it usable.
		GroupShape group = builder.addChild(text).buildGroup(context);
		assertEquals(new ChartRecord(5, 1), group.getChartRecord());
		assertFalse(group.isVisible());
		assertFalse(group.isPlaceholder());
		// The iterator holds exactly the one child that was added.
		ListIterator<ChartPart> children = group.getChildren();
		assertSame(text, children.next());
		assertFalse(children.hasNext());
	}
}
