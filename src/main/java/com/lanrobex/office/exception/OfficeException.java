/*
 * Unchecked exception that can be created with or without a detail message, so callers need not
 * declare it.
 */
package com.lanrobex.office.exception;

public class OfficeException extends RuntimeException {
	public OfficeException() {
	}

	public OfficeException(String detailMessage) {
		super(detailMessage);
	}
}
