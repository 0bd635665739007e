package com.lanrobex.office.powerpoint;

/**
 * What a conversion needs from its session: the PPTContext that receives the results.
 */
public class ConvertOptions {
	private final PPTContext context;

	private ConvertOptions(PPTContext context) {
		this.context = context;
	}

	/**
	 * Keeps the context as given; a null context is accepted here.
	 */
	public static ConvertOptions create(PPTContext context) {
		return new ConvertOptions(context);
	}

	public PPTContext getContext() {
		return context;
	}
}
