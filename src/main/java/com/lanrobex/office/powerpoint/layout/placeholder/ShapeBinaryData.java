/*
 * Holds up to four optional byte arrays for one shape: geometry, text, image and extra data. The
 * identifier is taken from the integer stored under key 1701 in the given property set. For each
 * array there is a has-check, a getter and a setter; the setters keep the reference they are
 * given.
 */
package com.lanrobex.office.powerpoint.layout.placeholder;

import app.validation.CheckForNull;
import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model2.IntegerValue;
import com.lanrobex.office.powerpoint.model2.PropertySet;

/**
 * Binary data parts of a shape, identified by the value of property 1701.
 */
public class ShapeBinaryData extends IdentifiedPart {

	private PropertySet properties;

	private byte[] geometryData;
	private byte[] textData;
	private byte[] imageData;
	private byte[] extraData;

	public ShapeBinaryData(PPTContext context, PropertySet properties) {
		// The argument is worked out before the superclass constructor runs. A value under 1701
		// that is not an IntegerValue throws ClassCastException, and a missing entry throws
		// NullPointerException.
		super(context, Preconditions.checkNotNull(((IntegerValue)properties.get(1701)).getValue()));

		this.properties = properties;
	}

	/**
	 * Returns the identifier taken from property 1701; there is no separate name field.
	 */
	public String getName() {
		return super.getIdentifier();
	}

	/**
	 * Tests only for null, so an empty array counts as present.
	 */
	public boolean hasGeometryData() {
		return geometryData != null;
	}

	@CheckForNull
	public byte[] getGeometryData() {
		return geometryData;
	}

	public void setGeometryData(byte[] geometryData) {
		this.geometryData = geometryData;
	}

	public boolean hasTextData() {
		return textData != null;
	}

	@CheckForNull
	public byte[] getTextData() {
		return textData;
	}

	public void setTextData(byte[] textData) {
		this.textData = textData;
	}

	public boolean hasImageData() {
		return imageData != null;
	}

	@CheckForNull
	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	public boolean hasExtraData() {
		return extraData != null;
	}

	@CheckForNull
	public byte[] getExtraData() {
		return extraData;
	}

	public void setExtraData(byte[] extraData) {
		this.extraData = extraData;
	}
}
