/*
 * An OfficeException subtype carrying no message or cause; only its type tells it apart.
 */
package com.lanrobex.office.exception;

public class UnsupportedEncryptionException extends OfficeException {
	public UnsupportedEncryptionException() {
	}
}
