/*
 * Reads text-run formatting from records that a subclass looks up by numeric id through getRecord.
 * Integer and boolean getters go through small helpers that cast the record and check its type
 * code or flag. Colour getters resolve against a ContentSource, and the underline colour builds on
 * the font colour. toString calls every getter except the colour ones, so it needs all those
 * records present and of the right kind.
 */
package com.lanrobex.office.powerpoint.spanprops;

import app.validation.CheckForNull;
import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.context.ColorReplacement;
import com.lanrobex.office.powerpoint.layout.ContentSource;
import com.lanrobex.office.powerpoint.layout.ContentSource.Role;
import com.lanrobex.office.powerpoint.model2.BooleanProperty;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.ElementValue;
import com.lanrobex.office.powerpoint.model2.FontRecord;
import com.lanrobex.office.powerpoint.model2.IntegerValue;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;
import com.lanrobex.office.powerpoint.model2.LayoutProperty.ColorMode;
import com.lanrobex.office.powerpoint.model2.LayoutProperty.ColorScheme;
import com.lanrobex.office.powerpoint.model2.ObjectProperty;
import com.lanrobex.office.powerpoint.model2.Paint2;
import com.lanrobex.office.powerpoint.model2.ValueWrapper;
import com.lanrobex.office.powerpoint.model2.types.SpanTypes.CapsType;
import com.lanrobex.office.powerpoint.model2.types.SpanTypes.StrikeThroughType;
import com.lanrobex.office.powerpoint.model2.types.SpanTypes.UnderlineType;

public abstract class SpanPropertiesGetterBase {
	/**
	 * The record must be a Paint2 with type code 3, or checkArgument throws
	 * IllegalArgumentException; a null record fails with NullPointerException at getType.
	 */
	private int readIntProperty(int index) {
		Paint2 value = getProperty(index);
		Preconditions.checkArgument(value.getType() == 3);
		return value.getIntValue();
	}

	/**
	 * This is an unchecked cast whose T is inferred from the caller's assignment, so a record of
	 * the wrong class throws ClassCastException in the caller, not here.
	 */
	private <T extends ElementValue> T getProperty(int index) {
		return (T) this.getRecord(index);
	}

	/**
	 * The result is true only when the record passes the SET check; a missing record throws
	 * NullPointerException.
	 */
	private boolean readBooleanProperty(int index) {
		BooleanProperty prop = getProperty(index);
		return prop.check(BooleanProperty.SET);
	}

	/**
	 * @return Return the font size.
	 */
	public int getFontSize2() {
		return readIntProperty(0x68);
	}

	/**
	 * @return Return if this content is bold.
	 */
	public boolean isBold2() {
		return readBooleanProperty(0x69);
	}

	/**
	 * @return Return if this content is italic.
	 */
	public boolean isItalic2() {
		return readBooleanProperty(0x6a);
	}

	public int getFontColorValue(ContentSource source) {
		LayoutProperty layout = getProperty(0x6b);
		// There are three cases: the default colour mode uses the rgb mapping, a ColorScheme uses
		// its own mapping, and any other layout uses the scheme mapping, each applied to source.
		return layout.matches(ColorMode.defaultMode()) ? ColorRef.rgb.apply(source)
				: layout instanceof ColorScheme ? ((ColorScheme) layout).getMapping().apply(source)
						: ColorRef.scheme.apply(source);
	}

	/**
	 * @return The underline type.
	 */
	public UnderlineType getUnderlineType2() {
		return (UnderlineType) ((ObjectProperty) this.getProperty(0x6e)).getValue();
	}

	public int getUnderlineColorValue(ContentSource source) {
		LayoutProperty layout = getProperty(0x70);
		// The font color stands in as the text color of the resolved source.
		source = new ColorReplacement(source, ColorRef.toColorRef(getFontColorValue(source)));
		// When the layout carries a text colour, the TextColor role is resolved from the wrapped
		// source, so the underline takes the font colour. Otherwise the same three-way choice as
		// the font colour applies.
		return !layout.hasTextColor() ? layout.matches(ColorMode.defaultMode()) ? ColorRef.rgb.apply(source)
				: layout instanceof ColorScheme ? ((ColorScheme) layout).getMapping().apply(source) : ColorRef.scheme
						.apply(source)
				: source.resolve(Role.TextColor).apply(source);
	}

	/**
	 * @return Get how this run is to be struck through.
	 */
	public StrikeThroughType getStrikeThroughType2() {
		return (StrikeThroughType) ((ObjectProperty) this.getProperty(0x71)).getValue();
	}

	public int getHighlightColorValue(ContentSource source) {
		LayoutProperty layout = getProperty(0x72);
		// Layouts that are neither the default mode nor a ColorScheme fall back to the rgb mapping
		// here, not the scheme mapping.
		return layout.matches(ColorMode.defaultMode()) ? ColorRef.rgb.apply(source)
				: layout instanceof ColorScheme ? ((ColorScheme) layout).getMapping().apply(source) : ColorRef.rgb
						.apply(source);
	}

	/**
	 * @return Return the capitalization type.
	 */
	public CapsType getCapsType2() {
		return (CapsType) ((ObjectProperty) getProperty(0x74)).getValue();
	}

	/**
	 * @return Get the character spacing.
	 */
	public int getCharacterSpacing2() {
		return readIntProperty(0x75);
	}

	/**
	 * @return If the heights of the characters are normalized.
	 */
	public boolean isNormalizeHeights2() {
		return readBooleanProperty(0x76);
	}

	/**
	 * @return The baseline of the content.
	 */
	public int getBaseline2() {
		Paint2 value = getProperty(0x77);
		// The baseline needs type code 1, not the code 3 that readIntProperty demands, and a
		// mismatch throws IllegalStateException.
		Preconditions.checkState(value.getType() == 1);
		return value.getIntValue();
	}

	@CheckForNull
	private String readFontName(int index) {
		ValueWrapper wrapper = this.getProperty(index);
		// A null wrapper or wrapped value gives null. Otherwise the value must be a FontRecord,
		// whose entry 1701 supplies the name string.
		if (wrapper != null && wrapper.getValue() != null) {
			IntegerValue fontName = (IntegerValue) ((FontRecord) wrapper.getValue()).get(1701);
			if (fontName != null) {
				return fontName.getValue();
			}
		}
		return null;
	}

	/**
	 * @return Get the latin font.
	 */
	@CheckForNull
	public String getLatinFontName2() {
		// The four font getters differ only in record id, running from 0x7e to 0x81.
		return this.readFontName(0x7e);
	}

	/**
	 * @return Get the Asian font.
	 */
	@CheckForNull
	public String getEastAsianFontName2() {
		return this.readFontName(0x7f);
	}

	/**
	 * @return Get the complex script font.
	 */
	@CheckForNull
	public String getComplexScriptFontName2() {
		return this.readFontName(0x80);
	}

	/**
	 * @return Get the symbol font.
	 */
	@CheckForNull
	public String getSymbolFontName2() {
		return this.readFontName(0x81);
	}

	@Override
	public String toString() {
		return "SpanPropertiesGetterBase [getFontSize()=" + this.getFontSize2() + ", " + "isBold()=" + this.isBold2()
				+ ", " + "isItalic()=" + this.isItalic2() + ", " + "getUnderlineType()=" + this.getUnderlineType2() + ", "
				+ "getStrikeThroughType()=" + this.getStrikeThroughType2() + ", " + "getCapsType()="
				+ this.getCapsType2() + ", " + "getCharacterSpacing()=" + this.getCharacterSpacing2() + ", "
				+ "isNormalizeHeights()=" + this.isNormalizeHeights2() + ", " + "getBaseline()=" + this.getBaseline2()
				+ ", " + "getLatinFontName()=" + this.getLatinFontName2() + ", " + "getEastAsianFontName()="
				+ this.getEastAsianFontName2() + ", " + "getComplexScriptFontName()="
				+ this.getComplexScriptFontName2() + ", " + "getSymbolFontName()=" + this.getSymbolFontName2() + "]";
	}

	/**
	 * Returns the record for the given id; only the font-name getters accept null, and every other
	 * getter throws on it.
	 */
	protected abstract ElementValue getRecord(int id);
}
