package com.lanrobex.office.powerpoint.model2;

import com.lanrobex.office.powerpoint.layout.ContentSource;
import com.lanrobex.office.powerpoint.layout.ContentSource.Role;

import java.io.Serializable;

/**
 * A colour expression, resolved to ARGB against a content source.
 */
public abstract class ColorRef implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The text colour of the source.
	 */
	public static final ColorRef rgb = of(Role.TextColor);

	/**
	 * The first accent colour of the source's scheme.
	 */
	public static final ColorRef scheme = of(Role.Accent1);

	public abstract int apply(ContentSource source);

	/**
	 * A fixed colour.
	 */
	public static ColorRef toColorRef(int argb) {
		// Each call makes a new object, so compare with equals, not ==.
		return new Fixed(argb);
	}

	/**
	 * The colour the source gives to a role.
	 */
	public static ColorRef of(Role role) {
		return new RoleColor(role);
	}

	private static final class Fixed extends ColorRef {
		private static final long serialVersionUID = 1L;
		private final int argb;

		Fixed(int argb) {
			this.argb = argb;
		}

		@Override
		public int apply(ContentSource source) {
			return argb;
		}

		@Override
		public boolean equals(Object o) {
			// Equal only to another fixed colour with the same ARGB. A role colour that resolves
			// to the same ARGB is not equal.
			return o instanceof Fixed && ((Fixed) o).argb == argb;
		}

		@Override
		public int hashCode() {
			// This agrees with equals: the same ARGB gives the same hash.
			return argb;
		}
	}

	private static final class RoleColor extends ColorRef {
		private static final long serialVersionUID = 1L;
		private final Role role;

		RoleColor(Role role) {
			this.role = role;
		}

		@Override
		public int apply(ContentSource source) {
			// The source maps the role to another ColorRef, which is applied to the same source.
			// The chain must end in a fixed colour, or this never returns.
			return source.resolve(role).apply(source);
		}

		@Override
		public boolean equals(Object o) {
			// Two role colours are equal when they hold the same role instance.
			return o instanceof RoleColor && ((RoleColor) o).role == role;
		}

		@Override
		public int hashCode() {
			return role.hashCode();
		}
	}
}
