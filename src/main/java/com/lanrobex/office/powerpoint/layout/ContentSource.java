package com.lanrobex.office.powerpoint.layout;

import com.lanrobex.office.powerpoint.model2.ColorRef;

/**
 * The colour context of a shape: the colour each role resolves to.
 */
public interface ContentSource {
	/**
	 * The colours of a theme's scheme, as the shape maps them.
	 */
	enum Role {
		TextColor, Background, Text2, Background2, Accent1, Accent2, Accent3, Accent4, Accent5, Accent6, Hyperlink, FollowedHyperlink
	}

	/**
	 * Looks the content source of a shape up on demand.
	 */
	interface Provider {
		ContentSource getContentSource();
	}

	/**
	 * May be null; ShapeCache does not keep null results.
	 */
	ColorRef resolve(Role role);
}
