package com.lanrobex.office.powerpoint.format.ppt.parser.error;

/**
 * A binary presentation could not be read or released.
 */
public class ParseException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * The message and stack of the cause carry over through Exception(Throwable).
	 */
	public ParseException(Throwable cause) {
		super(cause);
	}
}
