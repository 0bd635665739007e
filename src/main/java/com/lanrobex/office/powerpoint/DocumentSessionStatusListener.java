package com.lanrobex.office.powerpoint;

/**
 * Supplied by the app: hears how a document session goes.
 */
public interface DocumentSessionStatusListener {
	void onSessionStarted();

	void onSessionEnded();

	/**
	 * The document is converted; its content is in {@link DocumentSession#getPPTContext()}.
	 */
	void onDocumentReady();

	/**
	 * Hears a failure in the session, with its exception.
	 */
	void onDocumentException(Exception ex);
}
