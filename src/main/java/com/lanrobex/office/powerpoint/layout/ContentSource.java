package com.lanrobex.office.powerpoint.layout;

import com.lanrobex.office.powerpoint.model2.ColorRef;

/**
 * The colour context of a shape: the colour each role resolves to.
 */
public interface ContentSource {
	enum Role {
		TextColor
	}

	/**
	 * Looks the content source of a shape up on demand.
	 */
	interface Provider {
		ContentSource getContentSource();
	}

	ColorRef resolve(Role role);
}
