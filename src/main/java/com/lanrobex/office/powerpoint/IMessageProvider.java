package com.lanrobex.office.powerpoint;

/**
 * Supplied by the app: the texts of the library's messages, by id (101 file not found, 103 no
 * extractor for the file).
 */
public interface IMessageProvider {
	/**
	 * Looks up a text by one of the numeric ids listed above.
	 */
	String getMessage(int id);
}
