package com.lanrobex.office.powerpoint.context.style;

import com.lanrobex.office.powerpoint.format.pptx.model.ColorIndex;
import com.lanrobex.office.powerpoint.format.pptx.model.LineStyleGroup;
import com.lanrobex.office.powerpoint.layout.ContentSource.Role;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.ElementValue;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;

/**
 * Converts the colours of a parsed table style.
 */
public class StyleConverter {
	/**
	 * Order matters: the position of a name picks the Role at the same position.
	 */
	private static final String[] SCHEME_NAMES = { "tx1", "bg1", "tx2", "bg2", "accent1", "accent2", "accent3",
			"accent4", "accent5", "accent6", "hlink", "folHlink" };
	/**
	 * These four alias the first four scheme names: dk1 as tx1, lt1 as bg1, dk2 as tx2, lt2 as
	 * bg2.
	 */
	private static final String[] THEME_NAMES = { "dk1", "lt1", "dk2", "lt2" };

	/**
	 * The colour of a style reference, or null.
	 */
	public static ColorRef convertReference(ColorIndex index) {
		return convertColor(index.color);
	}

	/**
	 * The text colour of a table region as a solid fill, or null when it has none.
	 */
	public static ElementValue convertTextStyle(LineStyleGroup.TextStyle textStyle) {
		ColorRef color = convertColor(textStyle.color);
		return color != null ? new LayoutProperty.ColorScheme(color) : null;
	}

	/**
	 * Six hex digits give a fixed opaque colour, a scheme colour name the colour of its role; null
	 * for no or an unknown colour.
	 */
	static ColorRef convertColor(String color) {
		if (color == null)
			return null;
		// Alpha is forced opaque: "FF0000" becomes 0xFFFF0000.
		if (color.matches("[0-9A-Fa-f]{6}"))
			return ColorRef.toColorRef(0xFF000000 | Integer.parseInt(color, 16));
		for (int i = 0; i < SCHEME_NAMES.length; i++) {
			if (SCHEME_NAMES[i].equals(color) || i < THEME_NAMES.length && THEME_NAMES[i].equals(color))
				return ColorRef.of(Role.values()[i]);
		}
		return null;
	}
}
