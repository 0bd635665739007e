package com.lanrobex.office.powerpoint.layout.placeholder;

import com.lanrobex.office.powerpoint.PPTContext;

/**
 * A part of a presentation, with the document it belongs to.
 */
public class PresentationPart {
	protected final PPTContext context;

	public PresentationPart(PPTContext context) {
		this.context = context;
	}

	/**
	 * The document's placeholder registry.
	 */
	protected PlaceholderRegistry getRegistry() {
		// Looked up from the context on each call, not cached here.
		return context.getPlaceholderRegistry();
	}
}
