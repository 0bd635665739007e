package com.lanrobex.office.powerpoint.model2;

import java.io.Serializable;

/**
 * A value held by a property set or a value provider.
 */
public interface ElementValue extends Serializable {
	/**
	 * The value that stands for "as inherited"; it matches only itself.
	 */
	ElementValue DEFAULT = new ElementValue() {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean matches(ElementValue other) {
			// Identity only: a deserialized copy of DEFAULT is a different object and does not
			// match.
			return other == this;
		}
	};

	/**
	 * Whether other holds the same value.
	 */
	boolean matches(ElementValue other);
}
