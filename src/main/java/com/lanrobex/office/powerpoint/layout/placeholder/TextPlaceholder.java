/*
 * Placeholder for text shapes that keeps a shape id, layout flags, a text and a layout type. Its
 * content source, outline and fill, line and effect properties all come from the BodyStyle that
 * the registry holds for the shape id. MasterPlaceholder reaches instances of this class through
 * the same registry, by its own shape id. Both constructors end in initialize, so every instance
 * starts with the same defaults.
 */
package com.lanrobex.office.powerpoint.layout.placeholder;

import app.validation.CheckForNull;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.layout.ContentSource;
import com.lanrobex.office.powerpoint.layout.shape.ShapeTree;
import com.lanrobex.office.powerpoint.model.StyleProperties;
import com.lanrobex.office.powerpoint.record.ChartRecord;

public class TextPlaceholder extends ContentPlaceholder {


	/**
	 * The kind of layout stored in type; initialize sets new instances to Custom.
	 */
	public enum PlaceholderType {
		None, Title, Text, TwoColumnText, Table, TextAndChar, CharAndText, Diagram, Chart, TextAndClipArt, ClipArtAndText, TitleOnly, Blank, TextAndObject, ObjectAndText, Object, TitleAndObject, TextAndMedia, MediaAndText, ObjectOverText, TextOverObject, TextAndTwoObjects, TwoObjectsAndText, TwoObjectsOverText, FourObjects, VerticalText, ClipArtAndVerticalText, VerticalTitleAndText, VerticalTitleAndTextOverChart, TwoObjects, ObjectAndTwoObject, TwoObjectsAndObject, Custom, SectionHeader, TwoTextAndTwoObjects, TitleAndObjectAndCaption, PictureAndCaption;
	}

	private ChartRecord shapeId;
	private boolean resizable;
	private boolean wordWrap;
	private String text;
	private PlaceholderType type;
	private boolean inPlace;
	private boolean rotated;

	public TextPlaceholder(PPTContext context, ShapeTree layoutTree, ChartRecord shapeId) {
		this(null, context, layoutTree, shapeId);
	}

	public TextPlaceholder(String name, PPTContext context, ShapeTree layoutTree, ChartRecord shapeId) {
		super(name, context, layoutTree);

		initialize(shapeId);
	}

	/**
	 * Runs after the superclass constructor and sets the defaults: resizable and word wrap on,
	 * empty text, Custom type, not in place and not rotated.
	 */
	private void initialize(ChartRecord shapeId) {
		this.shapeId = shapeId;
		this.resizable = true;
		this.wordWrap = true;
		this.text = "";
		this.type = PlaceholderType.Custom;
		this.inPlace = false;
		this.rotated = false;
	}

	@Override
	protected ContentSource.Provider createContentSource() {

		// The body style is looked up only when content is read, so it only has to be registered
		// by then.
		return new ContentSource.Provider() {
			@Override
			public ContentSource getContentSource() {
				return getBodyStyle().getContentSource();
			}
		};
	}

	@Override
	public SchemeResolver getOutline() {
		return getBodyStyle().getOutline();
	}

	@CheckForNull
	public BodyStyle getBodyStyle() {
		// Each call asks the registry afresh and may return null; every method that uses it needs
		// a body style to be registered for shapeId.
		return getRegistry().findBodyStyle(shapeId);
	}

	public ChartRecord getShapeId() {
		return shapeId;
	}

	public boolean getResizable() {
		return resizable;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	public boolean getWordWrap() {
		return wordWrap;
	}

	public void setWordWrap(boolean wordWrap) {
		this.wordWrap = wordWrap;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		// Stores the reference as given; nothing stops null from replacing the empty default.
		this.text = text;
	}

	public PlaceholderType getType() {
		return type;
	}

	public void setType(PlaceholderType type) {
		this.type = type;
	}

	public boolean getInPlace() {
		return inPlace;
	}

	public void setInPlace(boolean inPlace) {
		this.inPlace = inPlace;
	}

	public boolean getRotated() {
		return rotated;
	}

	public void setRotated(boolean rotated) {
		this.rotated = rotated;
	}

	@Override
	public StyleProperties getFillProperties() {
			// Each property read does its own body style lookup.
			return getBodyStyle().getFillProperties();
	}

	@Override
	public StyleProperties getLineProperties() {
			return getBodyStyle().getLineProperties();
	}

	@Override
	public StyleProperties getEffectProperties() {
			return getBodyStyle().getEffectProperties();
	}
}
