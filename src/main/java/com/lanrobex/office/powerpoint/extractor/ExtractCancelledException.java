package com.lanrobex.office.powerpoint.extractor;

/**
 * Thrown by {@link Extractor#checkCancelled()} once the extraction is cancelled.
 */
public class ExtractCancelledException extends Exception {
	/**
	 * Checked, so every extraction step must declare or handle cancellation.
	 */
	private static final long serialVersionUID = 1L;

	public ExtractCancelledException() {
	}
}
