/*
 * Feeds ShapeStyleReader a hand-built ShapeList holding one ShapeData, stored in an EntityStore
 * under TABLE_STYLES, and checks the ShapeProperties it yields against a ThemeStyles built
 * alongside. The data is close to the XML table style in DocumentSessionTest.samplePptx. The
 * differences are a fillRef index of 1001, a plain RGB cell fill, and a top border that points
 * into the theme instead of giving a line.
 */
package com.lanrobex.office.powerpoint.context.style;

import static org.junit.Assert.*;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.element.OutlineProperties;
import com.lanrobex.office.powerpoint.element.PropertyValue;
import com.lanrobex.office.powerpoint.element.ShapeProperties;
import com.lanrobex.office.powerpoint.element.UuidValue;
import com.lanrobex.office.powerpoint.extractor.EntityId;
import com.lanrobex.office.powerpoint.extractor.EntityStore;
import com.lanrobex.office.powerpoint.extractor.RecordHolder;
import com.lanrobex.office.powerpoint.format.pptx.model.*;
import com.lanrobex.office.powerpoint.layout.ContentSource.Role;
import com.lanrobex.office.powerpoint.layout.placeholder.ThemeStyles;
import com.lanrobex.office.powerpoint.model2.*;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

public class ShapeStyleReaderTest {
	@Test
	public void loadTurnsAShapeListIntoShapeProperties() {
		ShapeData style = new ShapeData();
		style.id = "{5C22544A-7EE6-4342-B048-85BDC9FD1C3A}";
		style.idx = "Medium Style 2";
		style.background = new ShapeData.Background();
		style.background.fillRef = new ColorIndex();
		// Index 1001 selects the first entry of the theme's second list, which is bg below.
		style.background.fillRef.index = 1001;
		style.background.fillRef.color = "accent1";
		style.wholeTable = new LineStyleGroup();
		style.wholeTable.textStyle = new LineStyleGroup.TextStyle();
		style.wholeTable.textStyle.bold = "on";
		style.wholeTable.textStyle.fontRef = "minor";
		style.wholeTable.textStyle.color = "dk1";
		style.wholeTable.cellStyle = new LineStyleGroup.CellStyle();
		style.wholeTable.cellStyle.fill = new Fill();
		// A six-digit RGB string; the result below shows a full alpha byte added, giving
		// 0xFFFF0000.
		style.wholeTable.cellStyle.fill.color = "FF0000";
		style.wholeTable.cellStyle.borders = new LineStyleGroup.Borders();
		style.wholeTable.cellStyle.borders.left = new FillData();
		style.wholeTable.cellStyle.borders.left.value = new LineData();
		// The left border gives its line directly: 12700 EMU wide, with no colour.
		style.wholeTable.cellStyle.borders.left.value.width = 12700;
		style.wholeTable.cellStyle.borders.top = new FillData();
		style.wholeTable.cellStyle.borders.top.reference = new ColorIndex();
		// The top border gives no line, only a reference. Index 2 picks the second entry of the
		// theme's third list.
		style.wholeTable.cellStyle.borders.top.reference.index = 2;
		ShapeList list = new ShapeList();
		list.entries.add(style);
		// A context with neither a file nor an app is enough for the store here.
		EntityStore store = new EntityStore(new PPTContext(null, null));
		EntityId id = new EntityId(EntityId.TABLE_STYLES);
		store.add(new RecordHolder<ShapeList>(id, list));

		ShapeStyleReader reader = new ShapeStyleReader();
		// An id with no record leaves the shape list empty instead of failing.
		reader.load(store, new EntityId("absent"));
		assertTrue(reader.getShapes().isEmpty());
		reader.load(store, id);
		assertEquals(1, reader.getShapes().size());
		ShapeProperties shape = reader.getShapes().get(0);
		assertEquals(UUID.fromString("5C22544A-7EE6-4342-B048-85BDC9FD1C3A"), ((UuidValue) shape.get(2401)).getValue());
		assertEquals("Medium Style 2", ((IntegerValue) shape.get(2402)).getValue());
		LayoutProperty bg = new LayoutProperty.ColorScheme(ColorRef.toColorRef(3));
		OutlineProperty line2 = new OutlineProperty(1, null);
		// The first list would serve plain fillRef indexes and is empty here. The second list
		// serves index 1001, and the third serves line references. The null pads line2 to position
		// 2.
		ThemeStyles theme = new ThemeStyles(Collections.<LayoutProperty>emptyList(), Arrays.asList(bg), Arrays.asList(null, line2));
		PropertyValue<?> background = (PropertyValue<?>) shape.get(2403);
		// Resolving hands back the theme's own object, not an equal copy.
		assertSame(bg, background.resolve(theme));
		assertEquals(ColorRef.of(Role.Accent1), background.getFormat());
		assertNull(shape.get(2406));

		OutlineProperties whole = (OutlineProperties) ((ValueWrapper<?>) shape.get(2405)).get();
		assertTrue(((BooleanProperty) whole.get(2501)).getValue());
		assertNull(whole.get(2502));
		assertSame(ElementValue.DEFAULT, whole.get(2503));
		assertTrue(whole.get(2504).matches(new LayoutProperty.ColorScheme(ColorRef.of(Role.TextColor))));
		// A direct colour needs no theme, so resolve(null) works.
		assertTrue(((PropertyValue<?>) whole.get(2513)).resolve(null).matches(new LayoutProperty.ColorScheme(ColorRef.toColorRef(0xFFFF0000))));
		assertTrue(((ValueWrapper<?>) ((PropertyValue<?>) whole.get(2505)).resolve(null)).getValue() instanceof OutlineProperty);
		// Width 12700 with a null colour, because the line gave none.
		assertTrue(((OutlineProperty) ((ValueWrapper<?>) ((PropertyValue<?>) whole.get(2505)).resolve(null)).getValue()).matches(new OutlineProperty(12700, null)));
		// The top border is a reference, so it needs the theme: index 2 yields line2 itself.
		assertSame(line2, ((ValueWrapper<?>) ((PropertyValue<?>) whole.get(2506)).resolve(theme)).getValue());
		assertNull(whole.get(2507));
	}
}
