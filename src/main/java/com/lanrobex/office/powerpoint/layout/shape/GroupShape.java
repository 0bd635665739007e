/*
 * Shape that holds other shapes, none of them placeholders, together with hidden and locked flags
 * and references to bounds and a style. Its Builder collects the children, flags, location and
 * format, and buildGroup copies them onto a new group. A group always reports that it is not a
 * placeholder, and the builder refuses placeholder children and placeholder properties. The
 * children are reached only through list iterators, which AbstractPlaceholder.findChildById
 * follows down into nested groups.
 */
package com.lanrobex.office.powerpoint.layout.shape;

import app.validation.Nullable;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.ShapeStyle;
import com.lanrobex.office.powerpoint.model.FillStyle;
import com.lanrobex.office.powerpoint.model.FormatProperties;
import com.lanrobex.office.powerpoint.model.GeometryData;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;
import com.lanrobex.office.powerpoint.model.PlaceholderProperties;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Represents a group of slide shapes.
 */
public class GroupShape extends ChartPart {

	protected ShapeStyle styleRef;
	@Nullable
	protected LayoutProperty bounds;
	protected GeometryData transform;
	protected FormatProperties format;

	protected FillStyle fillStyle;

	/**
	 * Empty after the constructor and filled by buildGroup. The iterators returned below work
	 * directly on this list, so remove, set or add through them change the group.
	 */
	protected List<ChartPart> children;

	private boolean hidden;

	private boolean locked;

	protected GroupShape(PPTContext context, ChartRecord chartRecord, String name) {
		super(context, chartRecord, name);

		children = new ArrayList<>();
	}

	@Override
	public final boolean isPlaceholder() {
		return false;
	}

	public int getChildCount() {
		return this.children.size();
	}

	public ListIterator<ChartPart> getChildren() {
		return children.listIterator();
	}

	/**
	 * The index must lie between 0 and the child count, or ArrayList throws
	 * IndexOutOfBoundsException. With three children, getChildrenFrom(3) gives an iterator at the
	 * end whose previous() returns the last child.
	 */
	public ListIterator<ChartPart> getChildrenFrom(int index) {
		return children.listIterator(index);
	}

	/**
	 * The inverse of hidden; groups are visible unless withHidden(true) was used on the builder.
	 */
	public boolean isVisible() {
		return !this.hidden;
	}

	public void hide() {
		this.hidden = true;
	}

	public void show() {
		this.hidden = false;
	}

	public boolean isEditable() {
		return !this.locked;
	}

	public void unlock() {
		this.locked = false;
	}

	public void lock() {
		this.locked = true;
	}

	/**
	 * By default a group is not hidden, not locked and has no children, until the with and add
	 * methods change that.
	 */
	public static class Builder extends ChartPart.Builder {

		private ShapeStyle formatValue;
		private LayoutProperty locationValue;
		private boolean hiddenFlag;
		private boolean lockedFlag;

		private List<ChartPart> childList;

		public Builder(ChartRecord chartRecord, String name) {
			super(chartRecord, name);
			this.hiddenFlag = false;
			this.lockedFlag = false;
			this.childList = new ArrayList<>();
		}

		@Override
		public ChartPart.Builder withGroupShape(PlaceholderProperties placeholder) {
			return rejectGroupShape(placeholder);
		}

		@Override
		protected ChartPart newShape(PPTContext context, ChartRecord chartRecord, String name) {
			return createShape(context, chartRecord, name);
		}

		@Override
		public ChartPart build(PPTContext context) {
			return buildGroup(context);
		}

		public GroupShape buildGroup(PPTContext context) {
			GroupShape group = (GroupShape) super.build(context);
			group.hidden = hiddenFlag;
			group.locked = lockedFlag;
			// addAll copies the child references at build time, so children added to the builder
			// afterwards do not reach this group. Each build call adds the current list to a new
			// group.
			group.children.addAll(childList);
			group.bounds = locationValue;
			group.styleRef = formatValue;
			return group;
		}

		public Builder withHidden(boolean hidden) {
			this.hiddenFlag = hidden;
			return this;
		}

		public Builder withLocked(boolean locked) {
			this.lockedFlag = locked;
			return this;
		}

		public Builder addChild(ChartPart child) {
			// A placeholder child throws IllegalStateException before it is added, so childList
			// never holds a placeholder.
			if (child.isPlaceholder())
				rejectPlaceholderChild();

			childList.add(child);
			return this;
		}

		protected void rejectPlaceholderChild() {
			throw new IllegalStateException();
		}

		public Builder withLocation(LayoutProperty location) {
			this.locationValue = location;
			return this;
		}

		public Builder withFormat(ShapeStyle format) {
			this.formatValue = format;
			return this;
		}

		protected GroupShape createShape(PPTContext context, ChartRecord chartRecord, String name) {
			return new GroupShape(context, chartRecord, name);
		}

		public Builder rejectGroupShape(PlaceholderProperties placeholder) {
			throw new IllegalStateException("GroupShape is a placeHolder??");
		}
	}
}
