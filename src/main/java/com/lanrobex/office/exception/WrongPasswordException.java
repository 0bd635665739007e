/*
 * An OfficeException subtype carrying no message or cause; only its type tells it apart.
 */
package com.lanrobex.office.exception;

public class WrongPasswordException extends OfficeException {
	public WrongPasswordException() {
	}
}
