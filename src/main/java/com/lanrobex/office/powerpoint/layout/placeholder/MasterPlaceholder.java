/*
 * Placeholder with three visibility flags, its own shape id and an optional parent id. Its content
 * source and outline come from the TextPlaceholder that the registry holds for the shape id. Fill,
 * line and effect properties go one step further, through that text placeholder's body style. The
 * parent id resolves to a LayoutPlaceholder in the same registry, and findBodyText scans that
 * layout's shapes for the first body placeholder.
 */
package com.lanrobex.office.powerpoint.layout.placeholder;

import app.validation.CheckForNull;
import app.validation.Nullable;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.layout.ContentSource;
import com.lanrobex.office.powerpoint.layout.shape.ChartPart;
import com.lanrobex.office.powerpoint.layout.shape.PlaceholderShape;
import com.lanrobex.office.powerpoint.layout.shape.ShapeTree;
import com.lanrobex.office.powerpoint.model.StyleProperties;
import com.lanrobex.office.powerpoint.model.attributes.PlaceholderInfo;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import java.util.Iterator;

public class MasterPlaceholder extends AbstractPlaceholder {

	private boolean showOnSlide;
	private boolean showOnNotes;
	private boolean showOnHandout;
	private ChartRecord shapeId;
	/**
	 * Null means there is no parent layout; getParent then returns null without asking the
	 * registry.
	 */
	@Nullable
	private ChartRecord parentId;

	public MasterPlaceholder(String name, PPTContext context, ShapeTree layoutTree, ChartRecord shapeId, ChartRecord parentId) {
		super(name, context, layoutTree);
		this.shapeId = shapeId;
		this.parentId = parentId;
	}

	public MasterPlaceholder(PPTContext context, ShapeTree layoutTree, ChartRecord shapeId, ChartRecord parentId) {
		this(null, context, layoutTree, shapeId, parentId);
	}


	/**
	 * The text placeholder is looked up only when the provider's getContentSource is called, not
	 * when the cache is built.
	 */
	@Override
	protected ContentSource.Provider createContentSource() {
		return new ContentSource.Provider() {
			@Override
			public ContentSource getContentSource() {
				return getPlaceholderNode().getContentSource();
			}
		};
	}

	@Override
	public SchemeResolver getOutline() {
		return getPlaceholderNode().getOutline();
	}

	@CheckForNull
	public TextPlaceholder getPlaceholderNode() {
		return getRegistry().findTextPlaceholder(shapeId);
	}

	public ChartRecord getShapeId() {
		return shapeId;
	}

	@Nullable
	public LayoutPlaceholder getParent() {
		// The registry is asked again on every call; nothing is cached here.
		return parentId != null ? getRegistry().findLayoutPlaceholder(parentId) : null;
	}

	/**
	 * @return the first body placeholder shape of the parent layout, or null
	 */
	@Nullable
	public PlaceholderShape findBodyText() {
		// Only the parent's top-level shapes are scanned; shapes inside groups are not searched,
		// unlike in findChildById. getParent is called twice, so the registry lookup happens
		// twice.
		if (getParent() != null) {
			Iterator<ChartPart> iter = getParent().getChildIterator();
			while (iter.hasNext()) {
				ChartPart next = iter.next();
				// isPlaceholder is tested before getPlaceholder, so getType is read only from
				// shapes that report being placeholders; the first match in tree order wins.
				if (next instanceof PlaceholderShape && next.isPlaceholder()
						&& next.getPlaceholder().getType() == PlaceholderInfo.Type.Body)
					return (PlaceholderShape) next;
			}
		}
		return null;
	}

	public boolean getShowOnSlide() {
		return showOnSlide;
	}

	public void setShowOnSlide(boolean showOnSlide) {
		this.showOnSlide = showOnSlide;
	}

	public boolean getShowOnNotes() {
		return showOnNotes;
	}

	public void setShowOnNotes(boolean showOnNotes) {
		this.showOnNotes = showOnNotes;
	}

	public boolean getShowOnHandout() {
		return showOnHandout;
	}

	public void setShowOnHandout(boolean showOnHandout) {
		this.showOnHandout = showOnHandout;
	}

	@Override
	public StyleProperties getFillProperties() {
		// This needs both a text placeholder for shapeId and a body style for that placeholder;
		// the two lookups happen anew on each call.
		return getPlaceholderNode().getBodyStyle().getFillProperties();
	}

	@Override
	public StyleProperties getLineProperties() {
		return getPlaceholderNode().getBodyStyle().getLineProperties();
	}

	@Override
	public StyleProperties getEffectProperties() {
		return getPlaceholderNode().getBodyStyle().getEffectProperties();
	}
}
