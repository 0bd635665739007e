/*
 * Reads a paragraph's bullet settings from a PropertySet by fixed numeric keys and casts each
 * stored property to the kind expected for that key. When get returns null, fill, size and
 * typeface come back null, while the enabled and following-text flags default to true.
 */
package com.lanrobex.office.powerpoint.spanprops;

import app.validation.CheckForNull;
import com.lanrobex.office.powerpoint.model2.BooleanProperty;
import com.lanrobex.office.powerpoint.model2.IntProperty;
import com.lanrobex.office.powerpoint.model2.ObjectProperty;
import com.lanrobex.office.powerpoint.model2.PropertySet;
import com.lanrobex.office.powerpoint.model2.types.BulletTypes.BulletFill;
import com.lanrobex.office.powerpoint.model2.types.BulletTypes.BulletTypeface;

public class BulletPropertiesGetter {

	private PropertySet provider;

	public BulletPropertiesGetter(PropertySet provider) {
		this.provider = provider;
	}

	@CheckForNull
	public BulletFill getBulletFill() {
		// A property of a different class stored under a key makes the cast throw
		// ClassCastException; only a missing entry is handled.
		ObjectProperty objProp = (ObjectProperty) this.provider.get(2101);
		return objProp != null ? (BulletFill) objProp.getValue() : null;
	}

	public boolean isBulletEnabled() {
		BooleanProperty boolProp = (BooleanProperty) this.provider.get(2102);
		// A missing entry counts as enabled, so bullets are on unless the set explicitly holds
		// this property.
		return boolProp != null ? boolProp.getValue() : true;
	}

	@CheckForNull
	public Integer getBulletSize() {
		IntProperty intProp = (IntProperty) this.provider.get(2103);
		return intProp != null ? intProp.getValue() : null;
	}

	@CheckForNull
	public BulletTypeface getBulletTypeface() {
		ObjectProperty objProp = (ObjectProperty) provider.get(2104);
		return objProp != null ? (BulletTypeface) objProp.getValue() : null;
	}

	public boolean isBulletFollowingText() {
		BooleanProperty boolProp = (BooleanProperty) provider.get(2105);
		return boolProp != null ? boolProp.getValue() : true;
	}

}
