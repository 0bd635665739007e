/*
 * Holds a shape's transform and geometry as ValueProviders that are resolved against a
 * SchemeResolver when read, plus an inherited flag. setTransform and setGeometry wrap single
 * values in fixed providers, while the stack setters swap in whole providers. When the transform
 * resolves to null, reads fall back to a default LayoutProperty. Geometry reads return null until
 * a geometry provider has been set.
 */
package com.lanrobex.office.powerpoint.layout.shape;

import app.validation.CheckForNull;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.layout.placeholder.SchemeResolver;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model.GeometryData;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;
import com.lanrobex.office.powerpoint.model2.ValueProvider;
import com.lanrobex.office.powerpoint.model2.ValueWrapper;

import java.io.Serializable;

/**
 * Holds a shape's layout and geometry values, resolved for a given {@link SchemeResolver}.
 */
public class PropertyStore implements Serializable {
	private static final long SERIAL_VERSION = -5110954044530101000L;

	private PPTContext context;
	/**
	 * Starts as a provider of null, so getTransformFor returns a default layout until a transform
	 * is set.
	 */
	private ValueProvider<LayoutProperty> transformStack;
	/**
	 * Null until setGeometry or setGeometryStack is called; while it is null, getGeometryFor
	 * returns null.
	 */
	private ValueProvider<ValueWrapper<GeometryData>> geometryOverrides;
	private boolean inherited;

	public PropertyStore(PPTContext context, boolean inherited) {
		this.context = context;
		this.transformStack = ValueProvider.of(null);
		this.inherited = inherited;
	}

	public LayoutProperty getTransformFor(SchemeResolver scheme) {
		LayoutProperty location = transformStack.resolve(scheme);

		// A null result makes a new default from the factory on every call, so callers never get
		// null here.
		if (location == null)
			location = LayoutProperty.DEFAULT_FACTORY.create();

		return location;
	}

	public @CheckForNull
	ColorRef getDefaultTransform() {
		return transformStack.getFormat();
	}

	public void setTransform(LayoutProperty location) {
		transformStack = ValueProvider.of(location);
	}

	public void setTransformStack(ValueProvider<LayoutProperty> location) {
		this.transformStack = location;
	}

	public boolean isInherited() {
		return inherited;
	}

	public void setInherited(boolean inherited) {
		this.inherited = inherited;
	}

	public @CheckForNull
	GeometryData getGeometryFor(SchemeResolver scheme) {
		// Once a provider is set, its resolve must return a wrapper and not null, because get is
		// called on the result without a check.
		return geometryOverrides != null ? geometryOverrides.resolve(scheme).get() : null;
	}

	public void setGeometry(GeometryData mask) {
		geometryOverrides = ValueProvider.of(ValueWrapper.of(mask));
	}

	/**
	 * Passing null puts the store back into the state where geometry reads return null.
	 */
	public void setGeometryStack(ValueProvider<ValueWrapper<GeometryData>> geometryMask) {
		geometryOverrides = geometryMask;
	}
}
