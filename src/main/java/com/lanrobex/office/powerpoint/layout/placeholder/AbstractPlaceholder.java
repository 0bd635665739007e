/*
 * Holds a shape tree, an optional name and a style store, and builds one ShapeCache from the
 * content source a subclass supplies. getContentSource and getOrCreateCache share the cache field,
 * so whichever runs first creates it and both return that same instance afterwards. findChildById
 * searches the tree depth first and goes into groups, comparing each shape's record with the one
 * asked for. Subclasses decide where the content source, outline and fill, line and effect
 * properties come from.
 */
package com.lanrobex.office.powerpoint.layout.placeholder;

import app.validation.CheckForNull;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.layout.ContentSource;
import com.lanrobex.office.powerpoint.layout.ShapeCache;
import com.lanrobex.office.powerpoint.layout.shape.ChartPart;
import com.lanrobex.office.powerpoint.layout.shape.GroupShape;
import com.lanrobex.office.powerpoint.layout.shape.PropertyStore;
import com.lanrobex.office.powerpoint.layout.shape.ShapeTree;
import com.lanrobex.office.powerpoint.model.StyleProperties;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import java.util.ListIterator;

/**
 * Holds a tree of shapes and finds shapes in it, also inside groups, by their record.
 */
public abstract class AbstractPlaceholder extends PresentationPart implements ContentSource.Provider {
	/**
	 * Only setShapeStyle assigns this, so getShapeStyle returns null until it has been called.
	 */
	protected PropertyStore styleRef;

	/**
	 * Name of this placeholder; may be null.
	 */
	protected String name;

	/**
	 * Tree of shapes that is searched by {@link #findChildById}.
	 */
	protected ShapeTree layoutTree;

	/**
	 * Null until the first call of getContentSource or getOrCreateCache; after that, both methods
	 * return this one instance.
	 */
	private ShapeCache cache;

	protected AbstractPlaceholder(PPTContext context, ShapeTree layoutTree) {
		this(null, context, layoutTree);
	}

	protected AbstractPlaceholder(String name, PPTContext context, ShapeTree layoutTree) {
		super(context);
		this.name = name;
		this.layoutTree = layoutTree;
	}

	@CheckForNull
	public String getName() {
		return name;
	}

	@CheckForNull
	public PropertyStore getShapeStyle() {
		return styleRef;
	}

	public void setShapeStyle(PropertyStore shapeStyle) {
		styleRef = shapeStyle;
	}

	@Override
	public ContentSource getContentSource() {
		// The first call wraps the subclass provider in a new ShapeCache; later calls return the
		// cached one, so createContentSource runs once for each cache created.
		if (cache == null)
			cache = new ShapeCache(createContentSource());

		return cache;
	}

	/**
	 * Does the same as getContentSource but returns the ShapeCache type, so callers get the cache
	 * without a cast.
	 */
	public ShapeCache getOrCreateCache() {
		if (cache == null)
			cache = new ShapeCache(createContentSource());

		return cache;
	}

	protected abstract ContentSource.Provider createContentSource();

	public ListIterator<ChartPart> getChildIterator() {
		return layoutTree.getShapes();
	}

	public ShapeTree getLayoutTree() {
		return layoutTree;
	}

	public abstract SchemeResolver getOutline();

	public abstract StyleProperties getFillProperties();

	public abstract StyleProperties getLineProperties();

	public abstract StyleProperties getEffectProperties();

	@CheckForNull
	public ChartPart findChildById(ChartRecord record) {
		// Each call starts from a fresh iterator over the top-level shapes, so earlier searches
		// leave no state behind.
		return findChildInIterator(layoutTree.getShapes(), record);
	}

	@CheckForNull
	private ChartPart findChildInIterator(ListIterator<ChartPart> iterator, ChartRecord record) {
		// Visits shapes in pre-order: a shape is compared before its children, and a group's
		// children are searched before its later siblings. For example, in [A, G[B, C], D] a
		// search for C's record checks A, G, B and C, then stops before D.
		while (iterator.hasNext()) {
			ChartPart next = iterator.next();
			// record must not be null; a shape whose record is null never matches.
			if (record.equals(next.getChartRecord()))
				return next;
			if (next instanceof GroupShape) {
				ChartPart innerResult = findChildInIterator(((GroupShape) next).getChildren(), record);
				if (innerResult != null)
					return innerResult;
			}
		}
		// Reached only when neither the shapes at this level nor any nested group held a match.
		return null;
	}

}
