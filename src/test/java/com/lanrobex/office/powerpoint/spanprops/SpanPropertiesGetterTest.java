/*
 * Tests the span and bullet property getters against property maps filled by hand. A span getter
 * is made by supplying only getRecord, which reads a SpanStyle by id. The typed getters then read
 * their ids, resolve colours through a ContentSource, and throw when a record has the wrong type.
 * A bullet getter reads a PropertySet and falls back to defaults for ids that are absent.
 */
package com.lanrobex.office.powerpoint.spanprops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.powerpoint.layout.ContentSource;
import com.lanrobex.office.powerpoint.layout.ContentSource.Role;
import com.lanrobex.office.powerpoint.model2.BooleanProperty;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.ElementValue;
import com.lanrobex.office.powerpoint.model2.FontRecord;
import com.lanrobex.office.powerpoint.model2.IntProperty;
import com.lanrobex.office.powerpoint.model2.IntegerValue;
import com.lanrobex.office.powerpoint.model2.LayoutProperty.ColorMode;
import com.lanrobex.office.powerpoint.model2.LayoutProperty.ColorScheme;
import com.lanrobex.office.powerpoint.model2.ObjectProperty;
import com.lanrobex.office.powerpoint.model2.Paint2;
import com.lanrobex.office.powerpoint.model2.PropertySet;
import com.lanrobex.office.powerpoint.model2.SpanStyle;
import com.lanrobex.office.powerpoint.model2.ValueWrapper;
import com.lanrobex.office.powerpoint.model2.types.BulletTypes.BulletFill;
import com.lanrobex.office.powerpoint.model2.types.SpanTypes.CapsType;
import com.lanrobex.office.powerpoint.model2.types.SpanTypes.StrikeThroughType;
import com.lanrobex.office.powerpoint.model2.types.SpanTypes.UnderlineType;

import org.junit.Test;

public class SpanPropertiesGetterTest {
	/**
	 * Opaque ARGB colours, each different, so every assertion shows which source a colour came
	 * from.
	 */
	private static final int TEXT = 0xFF101010, ACCENT = 0xFF0000AA, RED = 0xFFFF0000;
	/** The shape's colours: its text colour and its first accent. */
	private static final ContentSource SOURCE = role -> ColorRef.toColorRef(role == Role.TextColor ? TEXT
			: role == Role.Accent1 ? ACCENT : 0);

	/**
	 * getRecord is the only hook, and it reads straight from the given style, so later style.set
	 * calls are seen by the same getter.
	 */
	private static SpanPropertiesGetterBase getter(final SpanStyle style) {
		return new SpanPropertiesGetterBase() {
			@Override
			protected ElementValue getRecord(int id) {
				return style.get(id);
			}
		};
	}

	/**
	 * Wraps a font record whose entry 1701 holds the name; the font-name getters are expected to
	 * read it back.
	 */
	private static ValueWrapper<FontRecord> font(String name) {
		FontRecord font = new FontRecord();
		font.set(1701, new IntegerValue(name));
		return ValueWrapper.of(font);
	}

	@Test
	public void spanGettersReadTheirRecords() {
		SpanStyle style = new SpanStyle();
		// getFontSize2 accepts this Paint2 with first field 3 and returns its second field, 2400;
		// the end of the test shows that a first field of 1 is refused.
		style.set(0x68, new Paint2(3, 2400));
		style.set(0x69, BooleanProperty.of(true));
		style.set(0x6a, BooleanProperty.of(false));
		style.set(0x6b, new ColorScheme(ColorRef.toColorRef(RED)));
		style.set(0x6e, new ObjectProperty<UnderlineType>(UnderlineType.Double));
		style.set(0x70, new ColorMode(ColorMode.TEXT));
		style.set(0x71, new ObjectProperty<StrikeThroughType>(StrikeThroughType.Single));
		style.set(0x72, new ColorScheme(ColorRef.of(Role.Accent1)));
		style.set(0x74, new ObjectProperty<CapsType>(CapsType.Small));
		style.set(0x75, new Paint2(3, -150));
		style.set(0x76, BooleanProperty.of(true));
		style.set(0x77, new Paint2(1, 30000));
		style.set(0x7e, font("Arial"));
		// A wrapper around null; this id and the symbol font id, which is never set, both end up
		// as null font names below.
		style.set(0x7f, ValueWrapper.of(null));
		style.set(0x80, font("Mangal"));
		SpanPropertiesGetterBase span = getter(style);

		assertEquals(2400, span.getFontSize2());
		assertTrue(span.isBold2());
		assertFalse(span.isItalic2());
		assertEquals(UnderlineType.Double, span.getUnderlineType2());
		assertEquals(StrikeThroughType.Single, span.getStrikeThroughType2());
		assertEquals(CapsType.Small, span.getCapsType2());
		assertEquals(-150, span.getCharacterSpacing2());
		assertTrue(span.isNormalizeHeights2());
		assertEquals(30000, span.getBaseline2());
		assertEquals("Arial", span.getLatinFontName2());
		assertNull(span.getEastAsianFontName2());
		assertEquals("Mangal", span.getComplexScriptFontName2());
		assertNull(span.getSymbolFontName2());
		// An explicit font colour; the underline follows it through ColorReplacement.
		assertEquals(RED, span.getFontColorValue(SOURCE));
		assertEquals(RED, span.getUnderlineColorValue(SOURCE));
		// The highlight's scheme colour names the Accent1 role, which SOURCE maps to ACCENT.
		assertEquals(ACCENT, span.getHighlightColorValue(SOURCE));

		// Default fills take the source's text colour; a fill of another kind the scheme colour
		// (font, underline) or again the text colour (highlight).
		style.set(0x6b, ColorMode.defaultMode());
		style.set(0x70, new ColorMode(ColorMode.NONE));
		style.set(0x72, new ColorMode(ColorMode.NONE));
		assertEquals(TEXT, span.getFontColorValue(SOURCE));
		// Both underline and highlight fills are NONE here, yet they resolve differently: the
		// underline to ACCENT and the highlight to the text colour.
		assertEquals(ACCENT, span.getUnderlineColorValue(SOURCE));
		assertEquals(TEXT, span.getHighlightColorValue(SOURCE));
		// With the modes swapped, a NONE font fill and a default underline fill are both expected
		// to give ACCENT.
		style.set(0x6b, new ColorMode(ColorMode.NONE));
		style.set(0x70, ColorMode.defaultMode());
		assertEquals(ACCENT, span.getFontColorValue(SOURCE));
		assertEquals(ACCENT, span.getUnderlineColorValue(SOURCE));

		// A Paint2 whose first field is 1 makes getFontSize2 throw IllegalArgumentException
		// instead of returning 2400.
		style.set(0x68, new Paint2(1, 2400));
		try {
			span.getFontSize2();
			fail("a size of the wrong type was read");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void bulletGettersReadTheirPropertiesOrDefaults() {
		PropertySet set = new PropertySet();
		// The getter keeps the set itself, so entries added after construction are read below.
		BulletPropertiesGetter bullet = new BulletPropertiesGetter(set);
		// On an empty set the object getters give null and both flags give true.
		assertNull(bullet.getBulletFill());
		assertTrue(bullet.isBulletEnabled());
		assertNull(bullet.getBulletSize());
		assertNull(bullet.getBulletTypeface());
		assertTrue(bullet.isBulletFollowingText());

		BulletFill fill = new BulletFill(ColorRef.toColorRef(RED));
		set.set(2101, new ObjectProperty<BulletFill>(fill));
		set.set(2102, BooleanProperty.of(false));
		set.set(2103, new IntProperty(80));
		set.set(2105, BooleanProperty.of(false));
		assertSame(fill, bullet.getBulletFill());
		assertFalse(bullet.isBulletEnabled());
		// The size comes back as the boxed Integer 80 held by the IntProperty.
		assertEquals(Integer.valueOf(80), bullet.getBulletSize());
		assertFalse(bullet.isBulletFollowingText());
	}
}
