package com.lanrobex.office.powerpoint.model2;

import java.util.Objects;

/**
 * A fill or layout value of a shape; the default instance stands for "not set".
 */
public abstract class LayoutProperty implements ElementValue {
	private static final long serialVersionUID = 1L;

	public static final Factory DEFAULT_FACTORY = new Factory();

	/**
	 * Whether the fill follows the text colour.
	 */
	public boolean hasTextColor() {
		// This is the base answer. Of the shown kinds, only a ColorMode with mode TEXT returns
		// true.
		return false;
	}

	/**
	 * A fill given by its mode alone.
	 */
	public static final class ColorMode extends LayoutProperty {
		private static final long serialVersionUID = 1L;

		public static final int DEFAULT = 0;
		public static final int NONE = 1;
		public static final int TEXT = 2;

		/**
		 * The shared instance behind defaultMode. Factory.create makes new ones, which still match
		 * it by mode.
		 */
		private static final ColorMode DEFAULT_MODE = new ColorMode(DEFAULT);

		private final int mode;

		public ColorMode(int mode) {
			this.mode = mode;
		}

		/**
		 * The default fill.
		 */
		public static ElementValue defaultMode() {
			return DEFAULT_MODE;
		}

		@Override
		public boolean hasTextColor() {
			return mode == TEXT;
		}

		@Override
		public boolean matches(ElementValue other) {
			// Matching is by mode, so distinct instances with the same mode match.
			return other instanceof ColorMode && ((ColorMode) other).mode == mode;
		}
	}

	/**
	 * A solid fill whose colour comes from a colour mapping.
	 */
	public static class ColorScheme extends LayoutProperty {
		private static final long serialVersionUID = 1L;

		private final ColorRef mapping;

		public ColorScheme(ColorRef mapping) {
			this.mapping = mapping;
		}

		public ColorRef getMapping() {
			return mapping;
		}

		@Override
		public boolean matches(ElementValue other) {
			// This relies on ColorRef.equals: fixed colours match by ARGB and role colours by
			// role. A null mapping matches only another null.
			return other instanceof ColorScheme && Objects.equals(((ColorScheme) other).mapping, mapping);
		}
	}

	public static class Factory {
		/**
		 * A new default instance on every call.
		 */
		public LayoutProperty create() {
			// The result matches defaultMode() but is a different object, so compare with matches,
			// not ==.
			return new ColorMode(ColorMode.DEFAULT);
		}
	}
}
