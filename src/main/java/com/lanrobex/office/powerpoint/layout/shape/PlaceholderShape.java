/*
 * Holds a shape's text and answers style-run queries over it by sending each one to one of two
 * indexed caches: paragraph styles for ParagraphProperties and span styles for SpanProperties. The
 * constructor wraps the record's string form in a PlainTextContent and starts both caches empty.
 * The nested Builder first lets the parent builder make the shape, then overwrites the frozen flag
 * and both style objects. Run positions come from cache end indexes, which the run methods treat
 * as inclusive. The frozen flag is only stored and toggled here.
 */
package com.lanrobex.office.powerpoint.layout.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.IndexedCache;
import com.lanrobex.office.powerpoint.cache.IndexedCacheImpl;
import com.lanrobex.office.powerpoint.extras.ShapeExtras;
import com.lanrobex.office.powerpoint.layout.text.PlainTextContent;
import com.lanrobex.office.powerpoint.layout.text.TextContent;
import com.lanrobex.office.powerpoint.model2.ElementProperty;
import com.lanrobex.office.powerpoint.model2.ParagraphStyle;
import com.lanrobex.office.powerpoint.model2.ShapeStyles;
import com.lanrobex.office.powerpoint.model2.SpanStyle;
import com.lanrobex.office.powerpoint.model2.TextStyles;
import com.lanrobex.office.powerpoint.model2.properties.ElementPropertiesType;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import java.io.IOException;

/**
 * This class used for displaying the string on shape. It maintains the
 * {@link ShapeStyles} and {@link com.lanrobex.office.powerpoint.model2.TextStyles}.
 * 
 */
public class PlaceholderShape extends TextShapeBase implements TextModel {

	/**
	 * Starts false for a directly constructed shape, but Builder.build always overwrites it with
	 * the builder's value, which defaults to true.
	 */
	protected boolean frozen;

	protected ShapeStyles shapeStyles = new ShapeStyles();

	protected TextStyles textStyles = new TextStyles();

	protected TextContent text;

	/**
	 * Created empty in the constructor; every run query with ParagraphProperties reads it, just as
	 * SpanProperties queries read spanCache.
	 */
	protected IndexedCache<ParagraphStyle> paragraphCache;

	protected IndexedCache<SpanStyle> spanCache;

	protected ShapeExtras extras;

	/**
	 * Returns the shape styles.
	 * 
	 * @return the shape styles.
	 */
	public ShapeStyles getShapeStyles() {
		return shapeStyles;
	}

	/**
	 * Returns the text styles.
	 * 
	 * @return the text styles.
	 */
	public TextStyles getTextStyles() {
		return textStyles;
	}

	/**
	 * Returns the cache of paragraphs.
	 * 
	 * @return the cache of paragraphs.
	 */
	public IndexedCache<ParagraphStyle> getParagraphCache() {
		return paragraphCache;
	}

	/**
	 * Returns the cache of span.
	 * 
	 * @return the cache of span.
	 */
	public IndexedCache<SpanStyle> getSpanCache() {
		return spanCache;
	}

	/**
	 * Returns the {@link TextContent} of this shape.
	 * 
	 * @return the {@link TextContent} instance.
	 */
	public TextContent getText() {
		return text;
	}
	/**
	 * @return the extras
	 */
	public ShapeExtras getExtras() {
		return extras;
	}

	/**
	 * Return if this shape is frozen.
	 * 
	 * @return true if this shape is frozen.
	 */
	public boolean isFrozen() {
		return frozen;
	}

	/**
	 * Freeze this shape.
	 */
	public void freeze() {
		frozen = true;
	}

	/**
	 * Unfreeze this shape.
	 */
	public void unfreeze() {
		frozen = false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getRunStart(int paragraphIndex,
			ElementPropertiesType elementPropertiesType) {
		int result;
		switch (elementPropertiesType) {
		case ParagraphProperties:
			// The cache's previous end is the last index of the run before; the increment below
			// moves one past it, so a previous end of 9 gives a start of 10.
			result = paragraphCache.getPreviousEnd(paragraphIndex);
			break;
		case SpanProperties:
			result = spanCache.getPreviousEnd(paragraphIndex);
			break;
		default:
			// Any type other than the two handled here is rejected, and the same rule holds in
			// every run method below.
			throw new IllegalArgumentException("Such ElementPropertiesType:"
					+ elementPropertiesType + "isn't supported.");
		}
		result++;
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getRunLength(int startIndex,
			ElementPropertiesType elementPropertiesType) {
		int result;
		switch (elementPropertiesType) {
		case ParagraphProperties:
			result = paragraphCache.getEnd(startIndex);
			// A negative end means the cache has no end for this start, so the run goes to the end
			// of the text. With a text of length 20 and start 4, that gives 16, and a cache end of
			// 9 gives 9 + 1 - 4 = 6 because the end is inclusive.
			if (result < 0)
				result = text.getLength() - startIndex;
			else
				result = result + 1 - startIndex;
			break;
		case SpanProperties:
			// Span runs follow the same inclusive-end and negative-means-to-end rule as paragraph
			// runs.
			result = spanCache.getEnd(startIndex);
			if (result < 0)
				result = text.getLength() - startIndex;
			else
				result = result + 1 - startIndex;
			break;
		default:
			throw new IllegalArgumentException("Such ElementPropertiesType:"
					+ elementPropertiesType + "isn't supported.");
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getRunEndInRange(int startIndex, int endIndex,
			ElementPropertiesType elementPropertiesType) {
		int result;
		switch (elementPropertiesType) {
		case ParagraphProperties:
			// Returned exactly as the cache gives it, with none of the plus-one adjustment used by
			// getRunStart and getRunLength.
			result = paragraphCache.getEndInRange(startIndex, endIndex);
			break;
		case SpanProperties:
			result = spanCache.getEndInRange(startIndex, endIndex);
			break;
		default:
			throw new IllegalArgumentException("Such ElementPropertiesType:"
					+ elementPropertiesType + "isn't supported.");
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ElementProperty getProperties(int startIndex,
			ElementPropertiesType elementPropertiesType) {
		ElementProperty result;
		switch (elementPropertiesType) {
		case ParagraphProperties:
			result = paragraphCache.getProperties(startIndex);
			break;
		case SpanProperties:
			result = spanCache.getProperties(startIndex);
			break;
		default:
			throw new IllegalArgumentException("Such ElementPropertiesType:"
					+ elementPropertiesType + "isn't supported.");
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CharSequence getTextRange(int startIndex, int endIndex) {
		return text.getRange(startIndex, endIndex);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getTextLength() {
		return text.getLength();
	}

	/**
	 * Constructor.
	 * 
	 * @param shapeClient
	 *            the {@link PPTContext} which created this shape.
	 * @param clientRecord
	 *            the {@link ChartRecord} which is this shape represented.
	 * @param name
	 *            name of this control.
	 */
	public PlaceholderShape(PPTContext shapeClient,
			ChartRecord clientRecord, String name) {
		super(shapeClient, clientRecord, name);
		try {
			// The record's toString output becomes the text content. A checked IOException is
			// rethrown unchecked, so the constructor declares no exception.
			text = new PlainTextContent(clientRecord.toString(), true);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Both caches start empty, so getRunLength falls back to the text length until styles are
		// added to them.
		paragraphCache = new IndexedCacheImpl<ParagraphStyle>();
		spanCache = new IndexedCacheImpl<SpanStyle>();
		extras = new ShapeExtras();
	}

	/**
	 * Builds a PlaceholderShape through the parent builder, then applies the frozen flag and style
	 * objects set by the with methods, which return this so calls can be chained.
	 */
	public static class Builder extends TextShapeBase.Builder {

		private boolean frozen = true;

		private ShapeStyles shapeStyles = new ShapeStyles();

		private TextStyles textStyles = new TextStyles();

		public Builder(ChartRecord clientRecord, String name) {
			super(clientRecord, name);
		}

		@Override
		protected ChartPart createShape(PPTContext pptContext,
				ChartRecord chartRecord, String name) {
			// build casts the result of super.buildShape to PlaceholderShape, and this hook
			// supplies that type through create.
			return create(pptContext, chartRecord, name);
		}

		@Override
		public TextShapeBase buildShape(PPTContext pptContext) {
			// Callers holding the base builder type still get the frozen flag and styles applied.
			// build calls super.buildShape, not this override, so it does not recurse.
			return build(pptContext);
		}

		public PlaceholderShape build(PPTContext pptContext) {
			PlaceholderShape shape = (PlaceholderShape) super
					.buildShape(pptContext);
			// These assign the builder's own objects by reference and replace the ones created by
			// the shape's field initializers.
			shape.frozen = frozen;
			shape.shapeStyles = shapeStyles;
			shape.textStyles = textStyles;
			return shape;
		}

		public Builder withFrozen(boolean frozen) {
			this.frozen = frozen;
			return this;
		}

		public Builder withShapeStyles(ShapeStyles shapeStyles) {
			this.shapeStyles = shapeStyles;
			return this;
		}

		public Builder withTextStyles(TextStyles textStyles) {
			this.textStyles = textStyles;
			return this;
		}

		protected PlaceholderShape create(PPTContext pptContext,
				ChartRecord chartRecord, String name) {
			// Subclasses can override this factory to make a different shape type.
			return new PlaceholderShape(pptContext, chartRecord, name);
		}
	}
}
