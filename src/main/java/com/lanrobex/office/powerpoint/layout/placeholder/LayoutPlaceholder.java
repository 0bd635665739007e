/*
 * Placeholder that stores lock and select flags and a shape id. Its content source, outline and
 * fill, line and effect properties all come from the PlaceholderNode that the registry holds for
 * that id. Every delegate looks the node up again on each call, and none checks the result for
 * null, so the registry must hold a node for the id whenever one of them is called.
 */
package com.lanrobex.office.powerpoint.layout.placeholder;

import app.validation.CheckForNull;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.layout.ContentSource;
import com.lanrobex.office.powerpoint.layout.shape.ShapeTree;
import com.lanrobex.office.powerpoint.model.StyleProperties;
import com.lanrobex.office.powerpoint.record.ChartRecord;

public class LayoutPlaceholder extends AbstractPlaceholder {

	private boolean locked;
	private boolean selectable;
	private ChartRecord shapeId;

	public LayoutPlaceholder(PPTContext context, ShapeTree layoutTree, ChartRecord shapeId) {
		this(null, context, layoutTree, shapeId);
	}

	public LayoutPlaceholder(String name, PPTContext context, ShapeTree layoutTree, ChartRecord shapeId) {
		super(name, context, layoutTree);
		this.shapeId = shapeId;
	}

	/**
	 * The provider waits until its own getContentSource runs to look up the node, so the node only
	 * has to be registered by the time content is first read, not when the cache is built.
	 */
	@Override
	protected ContentSource.Provider createContentSource() {
		return new ContentSource.Provider() {
			@Override
			public ContentSource getContentSource() {
				return getNode().getContentSource();
			}
		};
	}

	public boolean getLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean getSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	@Override
	public SchemeResolver getOutline() {
		return getNode().getOutline();
	}

	@CheckForNull
	public PlaceholderNode getNode() {
		// The lookup is not stored, so a node registered later is still found; the result may be
		// null.
		return getRegistry().findPlaceholderNode(shapeId);
	}

	public ChartRecord getShapeId() {
		return shapeId;
	}

	@Override
	public StyleProperties getFillProperties() {
		return getNode().getFillProperties();
	}

	@Override
	public StyleProperties getLineProperties() {
		return getNode().getLineProperties();
	}

	@Override
	public StyleProperties getEffectProperties() {
		return getNode().getEffectProperties();
	}
}
