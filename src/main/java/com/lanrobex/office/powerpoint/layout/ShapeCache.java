package com.lanrobex.office.powerpoint.layout;

import com.lanrobex.office.powerpoint.model2.ColorRef;

import java.util.EnumMap;
import java.util.Map;

/**
 * The content source of a shape, looked up through its provider when a role is first asked for;
 * what it resolves is kept.
 */
public class ShapeCache implements ContentSource {
	private final ContentSource.Provider provider;
	private final Map<Role, ColorRef> colors = new EnumMap<Role, ColorRef>(Role.class);

	public ShapeCache(ContentSource.Provider provider) {
		this.provider = provider;
	}

	@Override
	public synchronized ColorRef resolve(Role role) {
		ColorRef color = colors.get(role);
		if (color == null) {
			color = provider.getContentSource().resolve(role);
			if (color != null)
				colors.put(role, color);
		}
		return color;
	}
}
