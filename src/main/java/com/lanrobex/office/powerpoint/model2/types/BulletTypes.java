package com.lanrobex.office.powerpoint.model2.types;

import com.lanrobex.office.powerpoint.model2.ColorRef;

import java.io.Serializable;

public class BulletTypes {
	/**
	 * The bullet's colour; a null colour follows the text.
	 */
	public static class BulletFill implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Null means the colour follows the text. ColorRef is serializable, so the fill can be
		 * too.
		 */
		private final ColorRef color;

		public BulletFill(ColorRef color) {
			this.color = color;
		}
	}

	/**
	 * The bullet's typeface; a null name follows the text.
	 */
	public static class BulletTypeface implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Null means the typeface follows the text.
		 */
		private final String name;

		public BulletTypeface(String name) {
			this.name = name;
		}
	}
}
