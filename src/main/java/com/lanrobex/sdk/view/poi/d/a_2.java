package com.lanrobex.sdk.view.poi.d;

/**
 * Thrown when an input is not an OLE2 compound file.
 */
public class a_2 extends Exception {
	public a_2() {
	}

	public a_2(String message) {
		super(message);
	}
}
