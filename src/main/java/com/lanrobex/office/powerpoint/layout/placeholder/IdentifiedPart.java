/*
 * Pairs a fixed string identifier with a presentation part and passes the document context up to
 * PresentationPart.
 */
package com.lanrobex.office.powerpoint.layout.placeholder;

import com.lanrobex.office.powerpoint.PPTContext;

/**
 * A presentation part known by an identifier.
 */
public class IdentifiedPart extends PresentationPart {
	private final String identifier;

	public IdentifiedPart(PPTContext context, String identifier) {
		super(context);
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}
}
