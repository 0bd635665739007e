/*
 * Resolves property and style references against a theme that holds two fills, one background and
 * two outlines. Index references count from 1, index 1001 reaches the first background, and an
 * index of 0 or one past the list gives null. Value and record references return what they wrap,
 * and a format is kept only when it is passed to the factory.
 */
package com.lanrobex.office.powerpoint.properties.reference;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lanrobex.office.powerpoint.layout.placeholder.SchemeResolver;
import com.lanrobex.office.powerpoint.layout.placeholder.ThemeStyles;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;
import com.lanrobex.office.powerpoint.model2.OutlineProperty;

import org.junit.Test;

import java.util.Arrays;

public class ReferenceTest {
	/**
	 * The colour values differ, so assertSame can tell the three layout properties apart.
	 */
	private final LayoutProperty fill1 = fill(1), fill2 = fill(2), background1 = fill(3);
	/**
	 * Each outline is built on one of the fills.
	 */
	private final OutlineProperty line1 = new OutlineProperty(9525, fill1), line2 = new OutlineProperty(12700, fill2);
	private final SchemeResolver theme = new ThemeStyles(Arrays.asList(fill1, fill2), Arrays.asList(background1),
			Arrays.asList(line1, line2));

	private static LayoutProperty fill(int argb) {
		return new LayoutProperty.ColorScheme(ColorRef.toColorRef(argb));
	}

	@Test
	public void propertyReferencesResolveAgainstTheTheme() {
		ColorRef format = ColorRef.toColorRef(7);
		PropertyReference byIndex = PropertyReference.ofIndexAndFormat(2, format);
		assertSame(fill2, byIndex.resolve(theme));
		assertSame(format, byIndex.getFormat());
		// Indices start at 1, so index 1 is fill1.
		assertSame(fill1, PropertyReference.ofIndex(1).resolve(theme));
		// Index 1001 reaches the first background entry, not a fill.
		assertSame(background1, PropertyReference.ofIndex(1001).resolve(theme));
		// Index 0 comes before the first entry, and index 3 lies past the two fills, so both
		// resolve to null.
		assertNull(PropertyReference.ofIndex(0).resolve(theme));
		assertNull(PropertyReference.ofIndex(3).resolve(theme));
		assertNull(PropertyReference.ofIndex(1).getFormat());
		PropertyReference byValue = PropertyReference.ofValue(fill2);
		assertSame(fill2, byValue.resolve(theme));
		assertNull(byValue.getFormat());
	}

	@Test
	public void styleReferencesWrapTheThemesLines() {
		ColorRef format = ColorRef.toColorRef(7);
		StyleReference byIndex = StyleReference.ofIndexAndFormat(2, format);
		// A style reference resolves to a wrapper whose outline is the theme's line at that index.
		assertSame(line2, byIndex.resolve(theme).getOutline());
		assertSame(format, byIndex.getFormat());
		assertSame(line1, StyleReference.ofIndex(1).resolve(theme).getOutline());
		assertNull(StyleReference.ofIndex(0).resolve(theme));
		assertNull(StyleReference.ofIndex(3).resolve(theme));
		assertSame(line1, StyleReference.ofRecord(line1).resolve(theme).getOutline());
		// A null record resolves to null, not to an empty wrapper.
		assertNull(StyleReference.ofRecord(null).resolve(theme));
	}
}
